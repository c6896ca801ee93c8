package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.reporter.startup.StartupMetricsFacade
import com.privoza.foregroundmanager.ProcessLifecycleManager

/**
 * Reports the start of loading the first screen each time the app comes to the foreground: at its
 * start and on each return from the background. Going to the background reports nothing.
 */
class StartupEventHandler(
    private val startupMetricsFacade: StartupMetricsFacade
) : ProcessLifecycleManager.BackgroundForegroundObserver {

    override fun onForeground() {
        startupMetricsFacade.trackEventFirstScreenLoadingStart()
    }

    override fun onBackground() = Unit
}
