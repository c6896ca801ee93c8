package com.privoza.delta.authentication.previewpass

import com.privoza.delta.configuration.models.previewpass.PreviewPassState
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import com.valroto.android.foxkit.telemetry.provider.FoxKitTelemetryProvider

/**
 * Sends the preview pass's start and end to telemetry, with the pass's kind and the facade's
 * state at that moment. Nothing is sent while telemetry is not set up.
 */
class PreviewPassAnalyticsSender(private val previewPassFacade: PreviewPassFacade) : PreviewPassListener {

    override fun onPreviewPassStarted(isOneTimePass: Boolean) = send(EVENT_STARTED, isOneTimePass)

    override fun onPreviewPassExpired(isOneTimePass: Boolean) = send(EVENT_EXPIRED, isOneTimePass)

    private fun send(eventName: String, isOneTimePass: Boolean) {
        if (!FoxKitTelemetryProvider.isInitialized()) return
        FoxKitTelemetryProvider.getInstance().trackEvent(
            verbosity = FoxKitVerbosity.INFO,
            eventType = EVENT_TYPE,
            eventName = eventName,
            attributes = mapOf(
                "passType" to if (isOneTimePass) "oneTime" else "daily",
                "passState" to previewPassFacade.previewPassState.toString(),
                "nextPassAvailable" to (previewPassFacade.previewPassState == PreviewPassState.AvailablePreviewPass)
            )
        )
    }

    companion object {
        const val EVENT_TYPE = "PreviewPass"
        const val EVENT_STARTED = "Preview Pass Started"
        const val EVENT_EXPIRED = "Preview Pass Expired"
    }
}
