package com.kakao.adfit.common.lifecycle

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent

/**
 * Observes the lifecycle from creation and calls back once, with itself, at ON_DESTROY; then it is
 * disposed.
 */
internal class DestroyObserver(
    lifecycle: Lifecycle,
    private val callback: (LifecycleBinding) -> Unit
) : LifecycleBinding(lifecycle) {

    init {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        callback(this)
        dispose()
    }
}
