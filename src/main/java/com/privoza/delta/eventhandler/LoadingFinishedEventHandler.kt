package com.privoza.delta.eventhandler

import androidx.lifecycle.Observer
import com.privoza.delta.analytics.reporter.startup.StartupMetricsFacade

/**
 * Follows the first home section's loading state and reports, once, that the first screen
 * finished loading: when a load that was seen to start ends.
 */
class LoadingFinishedEventHandler(
    private val startupMetricsFacade: StartupMetricsFacade,
    private val sectionName: String
) : Observer<Boolean> {

    private var loadingStarted = false
    private var reported = false

    override fun onChanged(value: Boolean) {
        if (value) {
            loadingStarted = true
        } else if (loadingStarted && !reported) {
            reported = true
            startupMetricsFacade.trackEventFirstScreenLoadingEnd(sectionName)
        }
    }
}
