/*
 * Reports the start of first screen loading once per handler instance. The install helper creates
 * a handler and registers it as a lifecycle observer, so the lifecycle's create callback drives
 * the report.
 */
package com.privoza.delta.eventhandler

import androidx.lifecycle.Lifecycle
import com.privoza.delta.analytics.reporter.startup.StartupMetricsFacade
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler

class MainScreenEventHandler(
    private val facade: StartupMetricsFacade
) : BaseEventHandler() {

    /**
     * Set after the first report so that a repeated onCreated on the same instance tracks nothing.
     */
    private var firstScreenLoadingStartCalled = false

    override fun onCreated() {
        if (!firstScreenLoadingStartCalled) {
            facade.trackEventFirstScreenLoadingStart()
            firstScreenLoadingStartCalled = true
        }
    }

    companion object {
        fun install(
            lifecycle: Lifecycle,
            facade: StartupMetricsFacade
        ) {
            lifecycle.addObserver(MainScreenEventHandler(facade))
        }
    }

}
