/*
 * Supplies the analytics services to Dagger: a shared data holder, telemetry, Segment's key and
 * tracker, the Localytics objects and the Adobe wrapper. Telemetry has two layers.
 * provideFoxKitTelemetryProvider starts the library's process-wide provider, and
 * providesTelemetryProvider wraps that provider with build config and common attributes. Several
 * bindings return a single shared object rather than building one: SharedAnalyticsData,
 * LocalyticsWrapper, LocalyticsCoreImpl and FoxKitTelemetryProvider. Every caller therefore gets
 * the same instance, whatever the scope. KeyRing supplies every key and token used here: Datadog
 * or New Relic values for telemetry and the write key for Segment.
 */
package com.privoza.delta.analytics.inject

import android.app.Application
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapperImpl
import com.privoza.delta.analytics.metrics.composite.EventsTracker
import com.privoza.delta.analytics.metrics.localytics.LocalyticsCore
import com.privoza.delta.analytics.metrics.localytics.LocalyticsCoreImpl
import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper
import com.privoza.delta.analytics.metrics.segment.SegmentWrapperImpl
import com.privoza.delta.analytics.metrics.telemetry.TelemetryCommonAttributes
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.KeyRing
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.ApplicationScope
import com.newrelic.agent.android.NewRelic
import com.valroto.android.foxkit.telemetry.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.telemetry.configuration.TelemetryTrackingConfiguration
import com.valroto.android.foxkit.telemetry.models.DatadogConfiguration
import com.valroto.android.foxkit.telemetry.models.DatadogCredentials
import com.valroto.android.foxkit.telemetry.provider.FoxKitTelemetryProvider
import dagger.Module
import dagger.Provides

@Module
object AnalyticsModule {

    /**
     * No scope is needed because the method returns the one SharedAnalyticsData object, so all
     * injected AnalyticsDataProvider values share its state.
     */
    @JvmStatic
    @Provides
    fun provideAnalyticsDataProvider(): AnalyticsDataProvider = SharedAnalyticsData

    /**
     * Starts telemetry once for the process: to Datadog, or to New Relic when the flag switches
     * Datadog off. Telemetry's own event log is sent only when this build has a Datadog key.
     */
    @JvmStatic
    @Provides
    @ApplicationScope
    fun provideFoxKitTelemetryProvider(
        application: Application,
        keyRing: KeyRing,
        buildFlavor: BuildFlavor,
        featureFlagReader: FeatureFlagReader
    ): FoxKitTelemetryProvider {
        // Locking on the provider object stops two threads from both passing the isInitialized
        // check and initializing twice; the check alone would not prevent that.
        synchronized(FoxKitTelemetryProvider) {
            // Later calls skip straight to the return and keep the backend the first call picked,
            // so a flag change after that first call has no effect in this process.
            if (!FoxKitTelemetryProvider.isInitialized()) {
                // The token is read before the branch because it also sets event tracking on the
                // New Relic path.
                val clientToken = keyRing.getDatadogClientToken()
                // isNotBlank treats a token made only of whitespace as absent, just like an empty
                // one.
                val eventTracking = EventTrackingConfiguration(clientToken.isNotBlank())
                // The flag is read only here, on the first provision.
                if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.SWITCH_DATADOG_TELEMETRY)) {
                    // The environment name is the flavor's gradleName, and the RUM application id
                    // also comes from KeyRing.
                    val credentials = DatadogCredentials(
                        clientToken = clientToken,
                        environmentName = buildFlavor.gradleName,
                        rumApplicationId = keyRing.getDatadogRumApplicationId()
                    )
                    // DatadogConfiguration is built with its defaults; only the credentials vary.
                    FoxKitTelemetryProvider.initialize(application, TelemetryTrackingConfiguration(DatadogConfiguration(), credentials), eventTracking)
                } else {
                    // New Relic receives its own token from KeyRing, while eventTracking still
                    // depends on the Datadog token.
                    FoxKitTelemetryProvider.initialize(application, NewRelic.withApplicationToken(keyRing.getNewRelicToken()), eventTracking)
                }
            }
        }
        // The same object is returned whether this call or an earlier one did the initializing.
        return FoxKitTelemetryProvider
    }

    /**
     * The key is bound as an unqualified String, so this is the String that Segment's Analytics
     * factory takes as writeKey.
     */
    @JvmStatic
    @Provides
    fun provideSegmentWriteKey(keyRing: KeyRing): String = keyRing.getSegmentWriteKey()

    /**
     * Returns the LocalyticsWrapper object itself, so every caller shares it.
     */
    @JvmStatic
    @Provides
    fun providesLocalyticsWrapper(): LocalyticsWrapper = LocalyticsWrapper

    /**
     * Binds LocalyticsCore to the LocalyticsCoreImpl object; the method name does not match the
     * type.
     */
    @JvmStatic
    @Provides
    fun providesLocalyticsHelper(): LocalyticsCore = LocalyticsCoreImpl

    /**
     * Taking FoxKitTelemetryProvider as a parameter makes Dagger run
     * provideFoxKitTelemetryProvider first, so telemetry is initialized before TelemetryProvider
     * is constructed.
     */
    @JvmStatic
    @Provides
    @ApplicationScope
    fun providesTelemetryProvider(
        buildConfigProvider: BuildConfigProvider,
        foxKitTelemetryProvider: FoxKitTelemetryProvider,
        telemetryCommonAttributes: TelemetryCommonAttributes
    ): TelemetryProvider = TelemetryProvider(buildConfigProvider, foxKitTelemetryProvider, telemetryCommonAttributes)

    /** Segment is one of the trackers the app's events go to. */
    @JvmStatic
    @Provides
    fun provideSegmentEventsTracker(segmentWrapper: SegmentWrapperImpl): EventsTracker = segmentWrapper

    /**
     * Each call of the method builds a new AdobeWrapperImpl.
     */
    @JvmStatic
    @Provides
    @ApplicationScope
    fun provideAdobeWrapper(): AdobeWrapper = AdobeWrapperImpl()
}
