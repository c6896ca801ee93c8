package com.privoza.delta.watch.ui.app.mpf

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Records each fatal error of the watch screen's player to telemetry, with the stream it
 * happened on and whether it broke loading or playing.
 */
class TelemetryMpfEventPolicy @Inject constructor(
    private val viewModel: MpfWatchViewModel,
    private val telemetryProvider: TelemetryProvider
) : Policy {

    override fun apply(): Disposable = viewModel.getErrors().subscribe { error ->
        telemetryProvider.recordHandledException(
            error,
            siteLocation = SCREEN,
            errorMessage = error.message,
            attributes = mapOf(
                "error_type" to error.errorType.name,
                "error_code" to error.errorCode,
                "stream_id" to error.streamMedia?.id,
                "stream_name" to error.streamMedia?.name
            )
        )
    }

    private companion object {
        const val SCREEN = "watch"
    }
}
