/*
 * Turns live schedule screen events into analytics calls on the injected metrics facade.
 * Foregrounding the screen and the explicit landed method both report the same schedule screen
 * event. Cell taps and detail expansions wrap the titles in metrics data tagged with an action
 * type, WATCH or EXPAND, before they are tracked.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.model.LiveEpgMetricsData
import com.privoza.delta.analytics.model.PageActionType
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsFacade
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import javax.inject.Inject

class LiveEpgScreenEventHandler @Inject constructor(
    private val liveEpgEventMetricsFacade: LiveEpgMetricsFacade
) : BaseEventHandler() {

    /**
     * Runs the base handler first and then reports the schedule screen each time the screen comes
     * to the foreground, so a caller that also calls onScreenLiveTvSectionScheduleLanded reports
     * it through both paths.
     */
    override fun onForeground() {
        super.onForeground()
        liveEpgEventMetricsFacade.trackScreenLiveTvSectionSchedule()
    }

    fun onScreenLiveTvSectionScheduleLanded() {
        liveEpgEventMetricsFacade.trackScreenLiveTvSectionSchedule()
    }

    /**
     * isMovieType defaults to false, so callers that leave it out report the tapped cell as not a
     * movie.
     */
    fun onEpgCellTapped(
        seriesTitle: String?,
        episodeTitle: String?,
        isMovieType: Boolean = false,
    ) {
        val analyticsData = LiveEpgMetricsData(
            PageActionType.WATCH,
            seriesTitle,
            episodeTitle,
            isMovieType
        )
        liveEpgEventMetricsFacade.trackEpgCellTapped(analyticsData)
    }

    fun onEpgDetailExpand(
        seriesTitle: String?,
        episodeTitle: String?
    ) {
        val analyticsData = LiveEpgMetricsData(
            PageActionType.EXPAND,
            seriesTitle,
            episodeTitle
        )
        liveEpgEventMetricsFacade.trackEpgDetailExpand(analyticsData)
    }

}
