/*
 * Checks that the device id on telemetry error records stays the same across two app starts. Each
 * start builds a new TelemetryProvider over the shared FoxKitTelemetryProvider and the common
 * attributes, then runs DeviceIdTelemetryCommonAttributeGenerator with the same SharedPreferences.
 * That file is the only thing the two starts share besides the provider, so it is what carries the
 * id from the first start to the second. Errors are read back from GlobalRum.
 */
package com.privoza.delta.telemetry

import android.app.Application
import com.datadog.android.rum.GlobalRum
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.telemetry.TelemetryCommonAttributes
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.authentication.fake
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.build.TestBuildConfig
import com.valroto.android.foxkit.telemetry.configuration.TelemetryTrackingConfiguration
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitDatadogSite
import com.valroto.android.foxkit.telemetry.models.DatadogConfiguration
import com.valroto.android.foxkit.telemetry.models.DatadogCredentials
import com.valroto.android.foxkit.telemetry.provider.FoxKitTelemetryProvider
import dagger.Lazy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The install's device id in the telemetry records (the Datadog stand-in records what it gets). */
@RunWith(RobolectricTestRunner::class)
class DeviceIdTelemetryTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Both starts get this same file, which is what lets the second start see the id from the
     * first.
     */
    private val preferences = app.getSharedPreferences("device-id-telemetry-test", 0)
    /**
     * Delegates everything to TestBuildConfig but turns telemetryEnabled on, so recording is
     * enabled for this test.
     */
    private val build = object : BuildConfigProvider by TestBuildConfig {
        override val telemetryEnabled = true
    }
    private val attributes = TelemetryCommonAttributes(
        app,
        fake<SegmentWrapper>("getAnonymousId" to { _ -> "anonymous" }),
        fake<AnalyticsDataProvider>(
            "getUserProfileId" to { _ -> "profile" }, "isUserLoggedIn" to { _ -> false },
            "getPageName" to { _ -> "home" }, "appVersion" to { _ -> "1.0" }, "appBuild" to { _ -> "1" }
        ),
        build
    )

    @After
    fun tearDown() = FoxKitTelemetryProvider.destroy()

    /** One app start: a new graph's telemetry, then the generator as the application runs it. */
    private fun start(): TelemetryProvider = TelemetryProvider(build, FoxKitTelemetryProvider, attributes).also { telemetry ->
        DeviceIdTelemetryCommonAttributeGenerator(Lazy { telemetry }, Lazy { preferences })()
    }

    @Test
    fun everyRecordCarriesTheSameDeviceIdFromOneStartToTheNext() {
        // Destroying first clears any provider state left in the process before initializing it
        // for unit tests.
        FoxKitTelemetryProvider.destroy()
        FoxKitTelemetryProvider.initializeForUnitTests(
            app, TelemetryTrackingConfiguration(DatadogConfiguration(site = FoxKitDatadogSite.EU1), DatadogCredentials("token", "prod", "rum"))
        )
        start().recordHandledException(IllegalStateException("first start"))
        // The last error GlobalRum holds is the exception recorded just above.
        val deviceId = GlobalRum.get().errors.last().attributes["deviceId"]
        assertNotNull(deviceId)

        // This overload also passes a screen name and extra attributes; the checks below show the
        // caller's attribute is kept next to deviceId.
        start().recordHandledException(IllegalStateException("second start"), "Home", null, mapOf("screen" to "home"))
        val recorded = GlobalRum.get().errors.last().attributes
        assertEquals(deviceId, recorded["deviceId"])
        assertEquals("home", recorded["screen"])
    }
}
