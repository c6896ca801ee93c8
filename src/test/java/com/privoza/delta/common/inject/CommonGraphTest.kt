/*
 * Checks the common dependency graph across simulated app launches. launch() builds a fresh CMS
 * graph and common graph over the same Robolectric application, optionally setting feature flags
 * at start, so anything a graph stores can be read by the next launch. The tests use this to check
 * that stored settings survive a relaunch, that flags chosen at launch change what the graph
 * provides, and that device qualifiers pick the screen profile.
 */
package com.privoza.delta.common.inject

import android.app.Application
import com.privoza.delta.build.TestBuildConfig
import com.privoza.delta.common.FoxEnvironmentOverride
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.discovery.DiscoveryLoginState
import com.privoza.delta.common.discovery.FrontDoorDiscoveryConfiguration
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.common.jwt.JwtAccessTokenAdapter
import com.privoza.delta.common.releasetoggle.ReleaseToggle
import com.privoza.delta.common.screenutils.DeviceDisplayProfile
import com.privoza.delta.featureflag.FeatureFlagInitializer
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.DaggerCMSComponentImpl
import com.privoza.delta.inject.module.ContextModule
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class CommonGraphTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** Each call is a new launch of the app: a new graph over the same stored data. */
    private fun launch(flags: FeatureFlagWriter.() -> Unit = {}): CommonComponent {
        // Both graphs get this initializer, which applies the test's flag settings to the writer
        // it is given.
        val initializer = object : FeatureFlagInitializer {
            override fun initialize(writer: FeatureFlagWriter, buildFlavor: BuildFlavor) = writer.flags()
        }
        val cms = DaggerCMSComponentImpl.builder()
            .contextModule(ContextModule(app))
            .featureFlagInitializer(initializer)
            .buildConfigProvider(TestBuildConfig)
            .build()
        // The writer is read once before the common graph is built; only the access matters, and
        // its value is dropped.
        cms.featureFlagWriter
        return DaggerCommonComponentImpl.builder()
            .contextModule(ContextModule(app))
            .cmsComponent(cms)
            .jsonParserModule(JsonParserModule({ emptyList() }, { emptyMap() }, { emptyList() }, { listOf(JwtAccessTokenAdapter()) }))
            .okHttpModule(OkHttpModule(app.cacheDir, OkHttpModule.CACHE_SUBDIR))
            .buildConfigProvider(TestBuildConfig)
            .frontDoorPlugin(TestFrontDoor)
            .featureFlagInitializer(initializer)
            .build()
    }

    @Test
    fun consentGivenOnceIsStillGivenAtTheNextLaunch() {
        val first = launch()
        // Subscribing before the grant captures both the initial state and the granted one.
        val states = first.consentInteractor.state.test()
        first.consentStoragePolicy.apply()

        first.consentInteractor.grantConsent()

        assertEquals(listOf(false, true), states.values().map { it.hasConsent })
        // A fresh launch reads the stored consent back.
        assertTrue(launch().consentInteractor.state.blockingFirst().hasConsent)
    }

    @Test
    fun theTokenRidesOnEveryRequestAndOutlivesTheLaunchOnlyWithProfilePersistence() {
        val first = launch()
        first.accessTokenStoragePolicy.apply()
        // Before any token is saved, the interceptor adds no Authorization header.
        assertNull(authorizationSentBy(first))

        first.accessTokenInteractor.saveAccessToken("abc", 42L)

        assertEquals("Bearer abc", authorizationSentBy(first))
        // A separate graph reads the token and its 42 back, so they were stored and not only held
        // in memory.
        assertEquals(JwtAccessToken("abc", 42L), launch().accessTokenInteractor.currentState)

        // With PROFILE_PERSISTENCE_ENABLED turned off at launch, the new graph starts with an
        // empty token even though one was saved.
        val withoutPersistence = launch { setFeatureChecked(FeatureFlagKey.PROFILE_PERSISTENCE_ENABLED, false, 50) }
        assertEquals("", withoutPersistence.accessTokenInteractor.currentState.accessToken)
    }

    /**
     * Sends one request through the graph's access token interceptor and returns the Authorization
     * header it carried, or null if there was none.
     */
    private fun authorizationSentBy(common: CommonComponent): String? {
        var sent: Request? = null
        OkHttpClient.Builder()
            .addInterceptor(common.accessTokenKeyInterceptor)
            .addInterceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("")
                    .body("".toResponseBody()).build()
            }
            .build()
            .newCall(Request.Builder().url("http://localhost/profile").build())
            .execute()
        // The capturing interceptor runs for this call, so sent has been set by the time execute()
        // returns.
        return sent!!.header("Authorization")
    }

    @Test
    fun theBuilderNamesTheFirstInputItLacks() {
        // Building without the CMS component fails, and the message names that missing input.
        val error = runCatching { DaggerCommonComponentImpl.builder().contextModule(ContextModule(app)).build() }.exceptionOrNull()
        assertTrue(error is IllegalStateException && error.message!!.contains("CMSComponent"))
    }

    @Test
    fun theDeviceIdsAreKeptFromLaunchToLaunchAndDifferFromEachOther() {
        val first = launch()
        val second = launch()

        assertEquals(first.deviceId, second.deviceId)
        assertEquals(first.deviceIdUUID, second.deviceIdUUID)
        // Each id is stable across launches, and the two ids are distinct values.
        assertNotEquals(first.deviceId, first.deviceIdUUID)
    }

    @Test
    fun contentSecondsTowardTheReviewPromptAreSavedAndReadBack() {
        val first = launch()
        first.reviewPromptSharedPreferencesPolicy.apply()
        // Setting the counter saves it, so the next launch reads 95.
        first.reviewPromptInteractor.secondsContentViewed = 95

        assertEquals(95, launch().reviewPromptInteractor.currentState.contentViewedSeconds)

        // Overwriting the same key with text that is not a number makes the next launch read 0
        // instead of failing.
        first.keyValueCache.saveStringValue("review_prompt_content_viewed_seconds", "not a number")
        assertEquals(0, launch().reviewPromptInteractor.secondsContentViewed)
    }

    @Test
    fun releaseTogglesStayOffUntilSwitchedAndTheSwitchIsKept() {
        assertFalse(launch().releaseToggleManager.isEnabled(ReleaseToggle.eventCountdownBannerOverride))
        // The toggle is switched in one launch and read in another, so the switch is stored.
        launch().releaseToggleManager.setEnabled(ReleaseToggle.eventCountdownBannerOverride, true)
        assertTrue(launch().releaseToggleManager.isEnabled(ReleaseToggle.eventCountdownBannerOverride))
    }

    @Test
    fun aSecondScreenRegCodeIsOfferedOnlyUntilAProfileUsesIt() {
        val discovery = launch().discoveryLoginStatusInteractor
        assertEquals("", discovery.currentRegCode())

        discovery.publishNewState(DiscoveryLoginState.RegCodeReceived("R3G"))
        assertEquals("R3G", discovery.currentRegCode())

        // Once a profile signs in with that code, no reg code is offered any more.
        discovery.publishNewState(DiscoveryLoginState.ProfileSignedIn("R3G"))
        assertEquals("", discovery.currentRegCode())
    }

    @Test
    fun retrofitReadsJsonWithMoshiOnlyWhenTheFlagIsOn() {
        // Without MOSHI_ENABLED the converter is not Moshi; setting the flag at launch switches it
        // to MoshiConverterFactory.
        assertFalse(launch().retrofitConverterFactory is MoshiConverterFactory)
        assertTrue(launch { setFeatureChecked(FeatureFlagKey.MOSHI_ENABLED, true, 50) }.retrofitConverterFactory is MoshiConverterFactory)
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    fun aTabletHeldSidewaysGetsTheLandscapeArtwork() {
        assertEquals(DeviceDisplayProfile.TabletLandscape, launch().displayProfileFactory.calculateScreenProfile())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port")
    fun aPhoneUprightGetsThePortraitArtwork() {
        assertEquals(DeviceDisplayProfile.PhonePortrait, launch().displayProfileFactory.calculateScreenProfile())
    }


    /**
     * Fixed settings for the graph's FrontDoorPlugin: the front door and the discovery
     * configuration are the first constants of their enums, and the config is fetched from a local
     * URL.
     */
    private object TestFrontDoor : FrontDoorPlugin {
        override val frontDoor = FrontDoor.values().first()
        override val appStoreIdentifier = "app"
        override val frontDoorDiscoveryConfiguration = FrontDoorDiscoveryConfiguration.values().first()
        override val environmentOverrides = emptyList<FoxEnvironmentOverride>()
        override var environmentOverride: FoxEnvironmentOverride? = null
        override val enableBreadCrumbTracking = false
        override val enableChartBeatAnalytics = false
        override val enablePersonalizedShowcase = false
        override val configBaseUrl = "http://localhost/"
        override val configEndpoint = "config.json"
        override val enableGoogleOneTap = false
        override val isFounders = "false"
        override val isD2C = false
    }
}
