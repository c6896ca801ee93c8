package com.privoza.delta.commonuilib.eventhandler

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.privoza.foregroundmanager.ProcessLifecycleManager

@Deprecated(
    message = "Unnecessary base class, inherit from LifecycleObserver or ProcessLifecycleManager.BackgroundForegroundObserver instead"
)
abstract class BaseEventHandler : ProcessLifecycleManager.BackgroundForegroundObserver, LifecycleObserver {
    /**
     * Overrides must call super, or this is never added to ProcessLifecycleManager and gets no
     * foreground or background calls.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreated() {
        ProcessLifecycleManager.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStarted() { /* do nothing by default */ }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResumed() { /* do nothing by default */ }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPaused() { /* do nothing by default */ }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStopped() { /* do nothing by default */ }

    /**
     * Overrides must call super, or the observer stays registered after destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroyed() {
        ProcessLifecycleManager.removeObserver(this)
    }

    override fun onForeground() { /* do nothing by default */ }

    override fun onBackground() { /* do nothing by default */ }
}
