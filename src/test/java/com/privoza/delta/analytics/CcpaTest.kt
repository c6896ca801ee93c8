/*
 * Exercises CcpaRepo over the app's key-value cache. It covers the launch step seeding the string
 * from config and telling comScore, viewing and opting out on the four-character string, migrating
 * stored values, and a configuration that does not save locally. The cache and repo are lazy, so
 * they are first built after a test's first use, which in the launch test comes after the app has
 * started with the edited config.
 */
package com.privoza.delta.analytics

import com.privoza.delta.analytics.ccpa.CcpaConfiguration
import com.privoza.delta.analytics.ccpa.CcpaMigrator
import com.privoza.delta.analytics.ccpa.CcpaRepo
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.analytics.metrics.comscore.CcpaLaunchStep
import com.privoza.delta.analytics.metrics.comscore.ComscoreCoreImpl
import com.privoza.delta.analytics.metrics.comscore.ComscoreCustomIntegrationOptions
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapperImpl
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.network.NetworkTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.ReplacementServerRule

/**
 * The user's CCPA privacy string: seeded from the config at launch, marked viewed, the opt-out
 * toggled, old strings migrated, and comScore told the choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NetworkTestApp::class)
class CcpaTest {

    @get:Rule
    val server = ReplacementServerRule()

    private val app = RuntimeEnvironment.getApplication() as NetworkTestApp
    private val cache by lazy { app.commonComponent.keyValueCache }
    private val repo by lazy { CcpaRepo(cache, CcpaMigrator()) }

    @Test
    fun theLaunchStepSeedsTheConfigDefaultAndGivesComscoreTheC2IdAndTheOptOut() {
        // The config default "1-Y-" has Y as its third character, the opt-out position, which is
        // why isOptedOut is true below.
        app.startWithAnalyticsConfig(server, mapOf(
            "analytics" to """{"comscore": {"c2id": "3005"}}""",
            "ccpa" to """{"ccpaLocalStoreDefaultValue": "1-Y-"}"""
        ))
        val comscore = ComscoreWrapperImpl(repo, app.commonComponent.frontDoorPlugin, ComscoreCoreImpl())

        // toList collects every launch state until the step completes, and blockingGet waits for
        // that.
        val states = CcpaLaunchStep(app.configComponent.dcgConfigRepository, comscore, repo).state.toList().blockingGet()

        assertEquals(listOf(LaunchState.Loading, LaunchState.Success), states)
        assertEquals("1-Y-", repo.ccpaSettingsValue)
        assertTrue(repo.isOptedOut)
        // The options carry c2 from the config's c2id, and with the repo opted out, cs_ucfr is
        // "0".
        assertEquals(mapOf("c2" to "3005", "cs_ucfr" to "0", "labels" to emptyMap<String, Any>()),
            ComscoreCustomIntegrationOptions().createOptions(emptyMap()))
    }

    @Test
    fun viewingTheDefaultSignsBothTogglesNoAndTheOptOutTurnsOnlyItsOwn() {
        // With no config default, viewing gives "1YNN". Opting out then sets only the third
        // character, giving "1YYN".
        repo.setDefaultValueFromConfig(null)
        repo.setCcpaViewed()
        assertEquals("1YNN", repo.ccpaSettingsValue)

        repo.setOptOut(true)
        assertEquals("1YYN", repo.ccpaSettingsValue)
        assertEquals("Y", repo.optOutValue)
        assertTrue(repo.isOptedOut)

        // Viewing again once the string is no longer the default leaves the user's choices.
        repo.setCcpaViewed()
        assertEquals("1YYN", repo.ccpaSettingsValue)
    }

    @Test
    fun aStringThatIsNoPrivacyStringIsMigratedToTheDefaultAndAValidOneIsKept() {
        // "true" is not a privacy string, so setting the config default migrates it to "1NNN".
        cache.saveStringValue(CcpaRepository.CCPA_PRIVACY_STRING, "true")
        repo.setDefaultValueFromConfig("1NNN")
        assertEquals("1NNN", repo.ccpaSettingsValue)

        repo.setOptOut(true)
        // A new repo over the same cache keeps the valid stored "1NYN" rather than taking the
        // config default "1---".
        CcpaRepo(cache, CcpaMigrator()).setDefaultValueFromConfig("1---")
        assertEquals("1NYN", cache.getStringValue(CcpaRepository.CCPA_PRIVACY_STRING))
    }

    @Test
    fun withoutLocalStorageTheConfigDefaultStandsAndChangesAreOnlyPublished() {
        // With shouldSaveLocally false, the stored value stays the config default and isOptedOut
        // stays false.
        repo.setCcpaConfiguration(CcpaConfiguration(shouldSaveLocally = false, defaultCcpaValue = "1YNN"))
        val published = repo.privacySettingsValue.test()

        repo.setOptOut(true)

        assertEquals("1YNN", repo.ccpaSettingsValue)
        assertFalse(repo.isOptedOut)
        // assertValue expects exactly one emission, so subscribing emits nothing of its own. The
        // change is published as "1-Y-", with only the opt-out character set.
        published.assertValue("1-Y-")
    }

    @Test
    fun withoutLocalStorageViewingTheDefaultPublishesBothTogglesNo() {
        repo.setCcpaConfiguration(CcpaConfiguration(shouldSaveLocally = false, defaultCcpaValue = "1YNN"))
        val published = repo.privacySettingsValue.test()

        repo.setCcpaViewed()

        // Viewing publishes both toggles as N; here that matches the default "1YNN".
        assertEquals("1YNN", published.values().last())
    }
}
