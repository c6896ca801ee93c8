package com.privoza.delta.analytics

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import dagger.Lazy
import javax.inject.Inject

/**
 * Reports to telemetry how long the live guide's player took from the viewer's choice to the
 * first frame of [contentAssetId].
 */
class EpgVideoInstrumentation @Inject constructor(private val telemetryProvider: Lazy<TelemetryProvider>) {

    fun onVideoLoad(contentAssetId: String, elapsedTime: Long) {
        telemetryProvider.get().trackEvent(
            FoxKitVerbosity.VERBOSE,
            "app",
            "VIDEO_LOADED",
            mapOf(
                "screen" to "epg",
                "content_asset_id" to contentAssetId,
                "load_time_ms" to elapsedTime
            )
        )
    }
}
