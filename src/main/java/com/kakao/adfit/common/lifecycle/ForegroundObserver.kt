package com.kakao.adfit.common.lifecycle

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent

/**
 * Observes the lifecycle from creation until disposed: onForeground at each ON_START and
 * onBackground at each ON_STOP.
 */
internal class ForegroundObserver(
    lifecycle: Lifecycle,
    private val onForeground: (LifecycleBinding) -> Unit,
    private val onBackground: (LifecycleBinding) -> Unit
) : LifecycleBinding(lifecycle) {

    init {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifecycleStart() = onForeground(this)

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() = onBackground(this)
}
