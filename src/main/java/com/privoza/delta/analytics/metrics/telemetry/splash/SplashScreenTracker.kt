package com.privoza.delta.analytics.metrics.telemetry.splash

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import javax.inject.Inject

/** Records the splash screen in telemetry when the app's launch shows it. */
class SplashScreenTracker @Inject constructor(private val telemetryProvider: TelemetryProvider) {

    fun trackSplashScreen() {
        telemetryProvider.recordScreen(FoxKitVerbosity.VERBOSE, SCREEN_NAME, emptyMap())
    }

    private companion object {
        const val SCREEN_NAME = "Splash"
    }
}
