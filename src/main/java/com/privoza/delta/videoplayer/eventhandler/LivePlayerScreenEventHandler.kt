package com.privoza.delta.videoplayer.eventhandler

import com.privoza.delta.analytics.model.LiveEpgMetricsData
import com.privoza.delta.analytics.model.PageActionType
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsFacade
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import javax.inject.Inject

/**
 * The live player screen's analytics: expanding the details of the programme on air.
 */
class LivePlayerScreenEventHandler @Inject constructor(
    private val liveEpgEventMetricsFacade: LiveEpgMetricsFacade
) : BaseEventHandler() {

    /**
     * Expanding details is recorded as EXPAND, with no movie flag.
     */
    fun onEpgDetailExpand(seriesTitle: String?, episodeTitle: String?) {
        liveEpgEventMetricsFacade.trackEpgDetailExpand(LiveEpgMetricsData(PageActionType.EXPAND, seriesTitle, episodeTitle))
    }
}
