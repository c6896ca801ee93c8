package com.privoza.delta.watch.ui.app.mpf.analytics

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import dagger.Lazy
import javax.inject.Inject

/**
 * Reports to telemetry how long the watch screen's player took from opening the screen to the
 * first frame of [contentAssetId].
 */
class MpfVideoInstrumentation @Inject constructor(private val telemetryProvider: Lazy<TelemetryProvider>) {

    fun onVideoLoad(contentAssetId: String, elapsedTime: Long) {
        val attributes = mapOf("screen" to SCREEN, "content_asset_id" to contentAssetId, "load_time_ms" to elapsedTime)
        telemetryProvider.get().trackEvent(FoxKitVerbosity.VERBOSE, "app", "VIDEO_LOADED", attributes)
    }

    private companion object {
        const val SCREEN = "watch"
    }
}
