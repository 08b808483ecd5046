/*
 * Ties callbacks to an architecture-components Lifecycle as an observer that can be detached once.
 * The extension functions below build DestroyObserver or ForegroundObserver from a Lifecycle or
 * LifecycleOwner, and each callback receives the binding so it can dispose itself.
 */
package com.kakao.adfit.common.lifecycle

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner

internal sealed class LifecycleBinding(
    lifecycle: Lifecycle
) : LifecycleObserver {

    var lifecycle: Lifecycle? = lifecycle
        private set

    var disposed: Boolean = false
        private set

    /**
     * Running this a second time does nothing. The observer is removed and the reference is
     * cleared before onDestroy runs, so the hook sees a detached binding.
     */
    fun dispose() {
        if (disposed) {
            return
        }

        disposed = true
        lifecycle?.removeObserver(this)
        lifecycle = null
        onDestroy()
    }

    /**
     * dispose() 시 옵저버를 해제한 뒤 한 번 호출된다.
     */
    protected open fun onDestroy() = Unit

}

internal fun Lifecycle.bindOnDestroy(onDestroy: (LifecycleBinding) -> Unit): DestroyObserver {
    return DestroyObserver(this, onDestroy)
}

internal fun LifecycleOwner.bindOnDestroy(onDestroy: (LifecycleBinding) -> Unit): DestroyObserver {
    return DestroyObserver(lifecycle, onDestroy)
}

internal fun Lifecycle.bindForegroundBackground(
    onForeground: (LifecycleBinding) -> Unit,
    onBackground: (LifecycleBinding) -> Unit
): ForegroundObserver {
    return ForegroundObserver(this, onForeground, onBackground)
}
