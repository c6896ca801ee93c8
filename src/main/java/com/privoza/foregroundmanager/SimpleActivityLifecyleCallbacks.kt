package com.privoza.foregroundmanager

/**
 * Callbacks that ignore every event: the default for a ForegroundManager that has nothing to
 * forward to.
 */
class SimpleActivityLifecyleCallbacks : ProcessLifecycleManager.ActivityLifecycleCallbacks()
