package com.kakao.adfit.common.lifecycle

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner

/**
 * The callback receives a LifecycleBinding, so it can call dispose() to stop observing.
 */
internal fun Lifecycle.bindOnDestroy(onDestroy: (LifecycleBinding) -> Unit): DestroyObserver {
    return DestroyObserver(this, onDestroy)
}

/**
 * Same as the Lifecycle overload, using this owner's lifecycle.
 */
internal fun LifecycleOwner.bindOnDestroy(onDestroy: (LifecycleBinding) -> Unit): DestroyObserver {
    return DestroyObserver(lifecycle, onDestroy)
}

internal fun Lifecycle.bindForegroundBackground(
    onForeground: (LifecycleBinding) -> Unit,
    onBackground: (LifecycleBinding) -> Unit
): ForegroundObserver {
    return ForegroundObserver(this, onForeground, onBackground)
}
