/*
 * Tests FoxKitTelemetryProvider and FoxKitTelemetryClient with the Datadog tracker. The provider
 * keeps one client and refuses a second start, handled exceptions reach GlobalRum with their
 * attributes, user info and consent are passed on, and a client without both Datadog parts cannot
 * be built. After each call, the state is read back from Datadog and from GlobalRum.get().errors.
 * tearDown destroys the provider after each test, so every test can start it again.
 */
package com.valroto.android.foxkit.telemetry

import android.app.Application
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRum
import com.valroto.android.foxkit.telemetry.client.FoxKitTelemetryClient
import com.valroto.android.foxkit.telemetry.configuration.TelemetryTrackingConfiguration
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitDatadogSite
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitFeatureFlag
import com.valroto.android.foxkit.telemetry.enums.Tracker
import com.valroto.android.foxkit.telemetry.models.DatadogConfiguration
import com.valroto.android.foxkit.telemetry.models.DatadogCredentials
import com.valroto.android.foxkit.telemetry.models.DatadogTrackingConsent
import com.valroto.android.foxkit.telemetry.provider.FoxKitTelemetryProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The telemetry client on its Datadog tracker (the Datadog stand-in records what it is given).
 */
@RunWith(RobolectricTestRunner::class)
class FoxKitTelemetryTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Has both a Datadog configuration on EU1 and credentials; the last test shows that a client
     * needs both.
     */
    private val datadog = TelemetryTrackingConfiguration(
        datadogConfiguration = DatadogConfiguration(site = FoxKitDatadogSite.EU1),
        datadogCredentials = DatadogCredentials("client-token", "prod", "rum-app")
    )

    @After
    fun tearDown() = FoxKitTelemetryProvider.destroy()

    @Test
    fun theProviderStartsDatadogOnceAndAnErrorReachesItsMonitorWithWhereItHappened() {
        val telemetry = FoxKitTelemetryProvider.initializeForUnitTests(context, datadog)
        assertTrue(telemetry.isInitialized())
        // The FoxKit site EU1 must reach Datadog as DatadogSite.EU1.
        assertEquals(DatadogSite.EU1, Datadog.configuration?.site)
        assertSame(telemetry, FoxKitTelemetryProvider.getInstance())
        try {
            // A second start while a client is live throws IllegalStateException; reaching the
            // catch block means the test passes.
            FoxKitTelemetryProvider.initializeForUnitTests(context, datadog)
            fail("a second start was taken")
        } catch (expected: IllegalStateException) {
        }

        val error = IllegalStateException("boom")
        // Returns true and records the same throwable. The second argument becomes site-location
        // and the third becomes user-error-message, merged with the extra map.
        assertTrue(telemetry.recordHandledException(error, "Home", "Could not load", mapOf("screen" to "home")))
        val recorded = GlobalRum.get().errors.last()
        assertSame(error, recorded.throwable)
        assertEquals(mapOf("site-location" to "Home", "user-error-message" to "Could not load", "screen" to "home"), recorded.attributes)

        // With a null message, the error is recorded with an empty message and only the extra
        // attributes; site-location is left out as well.
        telemetry.recordHandledException(error, "Home", null, mapOf("screen" to "home"))
        assertEquals("", GlobalRum.get().errors.last().message)
        assertEquals(mapOf("screen" to "home"), GlobalRum.get().errors.last().attributes)
    }

    @Test
    fun aDatadogClientSkipsNewRelicCallsAndStopsSendingOnceDisabled() {
        val telemetry = FoxKitTelemetryProvider.initializeForUnitTests(context, datadog)
        // On this tracker there is no session id, which comes back as an empty string, and
        // incrementAttribute reports false.
        assertEquals("", telemetry.getCurrentSessionId())
        assertFalse(telemetry.incrementAttribute("plays", 1.0))

        assertTrue(telemetry.setUserId("user-1", "Ann", extraInfo = mapOf("plan" to "free")))
        // Datadog gets the extra info plus id and name, and an email key with a null value when no
        // email is given.
        assertEquals(mapOf("plan" to "free", "id" to "user-1", "name" to "Ann", "email" to null), Datadog.userInfo)

        telemetry.updateTrackingConsent(DatadogTrackingConsent.PENDING)
        assertEquals(TrackingConsent.PENDING, Datadog.trackingConsent)
        // The consent is also kept in the client's tracking configuration.
        assertEquals(DatadogTrackingConsent.PENDING, telemetry.getTrackingConfiguration().datadogTrackingConsent)

        telemetry.disableFeature(FoxKitFeatureFlag.ANALYTICS_EVENTS)
        // Disabling analytics events withdraws consent by setting it to NOT_GRANTED.
        assertEquals(TrackingConsent.NOT_GRANTED, Datadog.trackingConsent)
        try {
            // Enabling analytics events again after that throws a RuntimeException.
            telemetry.enableFeature(FoxKitFeatureFlag.ANALYTICS_EVENTS)
            fail("Datadog was turned back on")
        } catch (expected: RuntimeException) {
        }
    }

    @Test
    fun datadogCannotStartWithoutCredentialsOrAConfiguration() {
        listOf(TelemetryTrackingConfiguration(datadogConfiguration = DatadogConfiguration()),
            TelemetryTrackingConfiguration(datadogCredentials = datadog.datadogCredentials)).forEach { configuration ->
            try {
                // Built directly, not through the provider. Each configuration lacks one part, and
                // the constructor must throw a RuntimeException or a subclass of it.
                FoxKitTelemetryClient(context, configuration, Tracker.DataDog)
                fail("Datadog started without $configuration")
            } catch (expected: RuntimeException) {
            }
        }
    }
}
