/*
 * Sets up the application: it times its own startup, supplies a build-configuration object and a
 * front-door plugin that read mostly from string and boolean resources, picks the feature-flag
 * initializer, and chooses which in-app-purchase component to build. onCreate records a start
 * time, registers activity instrumentation, lets the base class run, then takes the feature-flag
 * reader and reports the elapsed time. The Moshi switch in the build configuration reads that
 * reader, so it must not be queried before onCreate has assigned it. The plugin keeps its selected
 * environment in shared preferences under one integer key.
 */
package com.ixnera.international

import android.content.Intent
import com.privoza.delta.DCGApplication
import com.privoza.delta.analytics.appstart.AppStartInstrumentation
import com.privoza.delta.analytics.appstart.trackApplicationClassLoadTime
import com.privoza.delta.analytics.inject.AnalyticsComponent
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.FoxEnvironmentOverride
import com.privoza.delta.common.FoxEnvironments
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.discovery.FrontDoorDiscoveryConfiguration
import com.privoza.delta.common.iap.inject.IapComponent
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.featureflag.FeatureFlagInitializer
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.googlebilling.inject.DaggerGoogleBillingComponent
import com.privoza.delta.googlebilling.inject.IapSdkProviderComponent
import com.privoza.delta.main.MainActivity
import com.ixnera.international.launch.LaunchActivity

class FoxNewsInternationalApplication : DCGApplication() {

    /**
     * Assigned only after super.onCreate(); reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var featureFlagReader: FeatureFlagReader

    override fun onCreate() {
        // Taken before instrumentation registration and super.onCreate(), so the reported duration
        // covers both.
        val applicationClassLoadTime = System.currentTimeMillis()
        // Registered before super.onCreate() so activity callbacks are observed from the first
        // activity; each activity class is paired with an integer argument.
        registerActivityLifecycleCallbacks(
            AppStartInstrumentation.Builder()
            .addActivity(MainActivity::class.java, 6)
            .addActivity(LaunchActivity::class.java, 7)
            .build())

        super.onCreate()
        featureFlagReader = cmsComponent.featureFlagReader
        // Elapsed milliseconds since the start of onCreate, e.g. start 1000 and end 1250 report
        // 250.
        trackApplicationClassLoadTime(appComponent.telemetryProvider, System.currentTimeMillis() - applicationClassLoadTime)
    }

    override fun createBuildConfigProvider(): BuildConfigProvider {
        // A new object is built on every call, and buildIapComponent calls this again rather than
        // reusing one.
        return object : BuildConfigProvider {
            /**
             * Computed once when the object is created; isDebuggable is fixed false, so the suffix
             * is always "Release", e.g. a "mock" flavor gives "mockRelease".
             */
            override val buildVariantFlavor = resources.getString(R.string.build_flavor) +
                    if (isDebuggable) "Debug" else "Release"

            override val appName = resources.getString(R.string.application_name)

            /**
             * Evaluated on each access against the feature-flag reader, so it follows flag changes
             * but needs onCreate to have run.
             */
            override val isMoshiEnabled: Boolean
                get() = featureFlagReader.isFeatureEnabled(FeatureFlagKey.MOSHI_ENABLED)
            override val isDebuggable: Boolean
                get() = false
            /**
             * A new Intent is created on each access, so it is never null despite the nullable
             * type.
             */
            override val intentToLaunchIapFlow: Intent?
                get() = Intent(this@FoxNewsInternationalApplication, LaunchActivity::class.java)
            override val isMock: Boolean
                get() = getString(R.string.build_flavor) == "mock"
            override val telemetryEnabled: Boolean
                get() = resources.getBoolean(R.bool.telemetry_enabled)
            override val googleServicesOAuthDefaultWebClientId: String
                get() = resources.getString(R.string.google_web_client_id)
            override val configVersion: String
                get() = resources.getString(R.string.config_version)
        }
    }

    override fun createFrontDoorPlugin(): FrontDoorPlugin {
        return object : FrontDoorPlugin {
            override val enablePersonalizedShowcase = true
            override val enableBreadCrumbTracking = false
            override val enableChartBeatAnalytics = false
            override val enableGoogleOneTap = false

            override fun createEnvironmentOverrides(networkName: String, configVersion: String, environments: List<FoxEnvironments>): List<FoxEnvironmentOverride> {
                return super.createEnvironmentOverrides(networkName, configVersion, environments)
            }

            override val configBaseUrl: String
                get() = getString(R.string.config_base_url)
            override val configEndpoint: String
                get() = environmentOverride?.configEndpoint ?: getString(R.string.config_endpoint)
            override var environmentOverride: FoxEnvironmentOverride? = null
                get() {
                    // Missing key yields 0; the stored value is matched against each override's
                    // nameResId, and no match gives null.
                    val environmentOverrideNameResource = commonComponent.sharedPreferences.getInt("FoxEnvironmentOverride", 0)
                    return environmentOverrides.firstOrNull { it.nameResId == environmentOverrideNameResource }
                }
                set(environmentOverride) {
                    // Clearing the selection stores 0, which the getter maps back to null.
                    commonComponent.sharedPreferences.edit()
                            .putInt("FoxEnvironmentOverride", environmentOverride?.nameResId ?: 0)
                            .apply()
                    field = environmentOverride
                }
            override val frontDoor: FrontDoor
                get() = FrontDoor.FOXNEWSINTERNATIONAL
            override val appStoreIdentifier: String
                get() = getString(R.string.app_store_identifier)
            /**
             * Rebuilt on every access, including every read of environmentOverride, from the
             * network name, config version, and the PROD and QA environments.
             */
            override val environmentOverrides: List<FoxEnvironmentOverride>
                get() {
                    val networkName = getString(R.string.network_name)
                    val configVersion = getString(R.string.config_version)
                    return createEnvironmentOverrides(networkName, configVersion, listOf(FoxEnvironments.PROD, FoxEnvironments.QA))
                }
            override val isFounders: String
                get() = ""
            override val isD2C
                get() = resources.getBoolean(R.bool.isD2CBuild)

            override val frontDoorDiscoveryConfiguration: FrontDoorDiscoveryConfiguration
                get() = FrontDoorDiscoveryConfiguration.DISABLED
        }
    }

    override fun createFeatureFlagInitializer(): FeatureFlagInitializer = FoxNewsInternationalInitializationProvider()

    /**
     * Mock builds fall back to the base class component; all other builds get a billing component
     * wired from the three given components.
     */
    override fun buildIapComponent(
        commonComponent: CommonComponent,
        iapSdkProviderComponent: IapSdkProviderComponent,
        analyticsComponent: AnalyticsComponent
    ): IapComponent {
        if (createBuildConfigProvider().isMock) {
            return super.buildIapComponent(commonComponent, iapSdkProviderComponent, analyticsComponent)
        } else {
            return DaggerGoogleBillingComponent.builder()
                .commonComponent(commonComponent)
                .iapSdkProviderComponent(iapSdkProviderComponent)
                .analyticsComponent(analyticsComponent)
                .build()
        }
    }

}
