package com.privoza.delta.videoplayer.vizbeecast.analytics

import com.privoza.delta.analytics.AnalyticsHelper
import tv.belsario.api.session.BelsarioScreen
import tv.belsario.api.session.VideoStatus

/**
 * Reports second-screen casting to analytics: connecting, the screen connected to, leaving it,
 * and each video that starts on it (once per video, though its status repeats).
 */
class BelsarioAnalyticsHandler {

    private var screenName: String? = null
    private var startedVideoGuid: String? = null

    fun onConnecting() {
        AnalyticsHelper.trackCastConnecting(CAST_TYPE)
    }

    fun onConnectedToScreen(screen: BelsarioScreen?) {
        screenName = screen?.screenInfo?.friendlyName
        AnalyticsHelper.trackCastConnected(CAST_TYPE, screenName)
    }

    fun onDisconnect() {
        AnalyticsHelper.trackCastDisconnected(CAST_TYPE, screenName)
        screenName = null
        startedVideoGuid = null
    }

    fun onVideoStart(videoStatus: VideoStatus) {
        if (videoStatus.guid == startedVideoGuid) return
        startedVideoGuid = videoStatus.guid
        AnalyticsHelper.trackCastVideoStarted(CAST_TYPE, videoStatus.guid, videoStatus.title, videoStatus.isStreamLive)
    }

    private companion object {
        const val CAST_TYPE = "second screen"
    }
}
