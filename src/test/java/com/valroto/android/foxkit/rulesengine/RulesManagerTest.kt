/*
 * Tests where RulesManager takes its rules from. The sources are RulesDownloadManager reading the
 * served sets, the Source class that serves or fails per rule type, the configuration's own rules
 * laid over downloaded or bundled ones, and isUseLocalRules skipping both; the tests also check
 * the version each set is asked at. Each test builds a fresh manager through newRulesManager,
 * applies it to a screen that liveScreen builds around the one listing, and reads the single
 * network's single listing. Source records every request, and the recorded lists show the CTA set
 * is requested before the EPG listing set.
 */
package com.valroto.android.foxkit.rulesengine

import com.google.gson.Gson
import com.valroto.android.foxkit.epg.api.rulesengine.configuration.FoxKitRulesConfiguration
import com.valroto.android.foxkit.epg.api.rulesengine.configuration.version.FoxKitRuleType
import com.valroto.android.foxkit.epg.api.rulesengine.configuration.version.FoxKitVersions
import com.valroto.android.foxkit.rulesengine.configuration.RulesConfiguration
import com.valroto.android.foxkit.rulesengine.configuration.version.VersionConfiguration
import com.valroto.android.foxkit.rulesengine.configuration.version.Versions
import com.valroto.android.foxkit.rulesengine.download.RulesDownloadManager
import com.valroto.android.foxkit.rulesengine.download.enums.CtaType
import com.valroto.android.foxkit.rulesengine.download.enums.RuleType
import com.valroto.android.foxkit.rulesengine.download.interfaces.RulesDownloadInterface
import com.valroto.android.foxkit.rulesengine.responses.original.screenpanel.ScreenPanelResponse
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.Rules
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ReplacementServerRule

/**
 * Where the rules come from: the download, the bundled rules when it fails, the configuration's
 * own rules over both, and the versions asked for.
 */
@RunWith(RobolectricTestRunner::class)
class RulesManagerTest {

    @get:Rule
    val server = ReplacementServerRule()

    /** A rules source that serves only the types it holds and fails the others. */
    private class Source(private val rules: Map<RuleType, String>) : RulesDownloadInterface {
        // Every request, in order, as a (type, version) pair; the tests read this back.
        val asked = mutableListOf<Pair<RuleType, Versions>>()
        override fun getRemoteRules(ruleType: RuleType, versions: Versions, onComplete: (String) -> Unit, onFailure: (Throwable) -> Unit) {
            asked += ruleType to versions
            // onComplete returns Unit, not null, so the elvis branch runs only when no text is
            // held for the type. Each call therefore ends in exactly one of the two callbacks.
            rules[ruleType]?.let(onComplete) ?: onFailure(IOException("no $ruleType rules"))
        }
    }

    /**
     * One EPGListing whose name, headline and startDate are the fields the rules below read or
     * copy.
     */
    private val listing = """{"@type":"EPGListing","id":"l1","name":"Morning Report","headline":"Live from the field",
        "startDate":"2024-01-08T06:00:00.000Z","livePlayerScreenUrl":"http://127.0.0.1/live/l1","isLiveNow":true}"""

    /**
     * Wraps the listings into one panel with callSign NWS1; the ', ' separator from joinToString
     * makes them a JSON array.
     */
    private fun liveScreen(vararg listings: String) = Gson().fromJson(
        """{"panels":{"member":[{"callSign":"NWS1","items":{"member":[${listings.joinToString()}]}}]}}""", ScreenPanelResponse::class.java)

    /**
     * Joins raw rule JSON by hand, so fields such as note and typeCta are written exactly as each
     * test gives them.
     */
    private fun rules(vararg rules: String) = """{"rules":[${rules.joinToString()}]}"""

    @Test
    fun theDownloadReadsTheServedRulesAndReportsAMissingSetAsAFailure() {
        var served: String? = null
        // served is read right after the call, so the callbacks must have run before
        // getRemoteRules returns. The failure callback rethrows, which fails the test on any
        // download error.
        RulesDownloadManager(server.base + "/").getRemoteRules(RuleType.RULES_EPG_LISTING, Versions.LATEST_RULES_VERSION, { served = it }, { throw it })
        val epgListingRules = Gson().fromJson(served, Rules::class.java).ruleDetails!!
        assertTrue(epgListingRules.isNotEmpty() && epgListingRules.all { it.typeRule == "epglisting" })

        var failure: Throwable? = null
        // Under /nothing/ no set is served. The failure must be an IOException, and onComplete,
        // which would set served to "called", must not run.
        RulesDownloadManager(server.base + "/nothing/").getRemoteRules(RuleType.RULES_CTA, Versions.VERSION_1_0_0, { served = "called" }, { failure = it })
        assertTrue(failure is IOException)
        assertEquals("onComplete is not called after a failure", false, served == "called")
    }

    @Test
    fun downloadedRulesOverrideNothingButTheirOwnAndAFailedDownloadFallsBackToTheBundledRules() {
        // Only the CTA set is served, with one rule; the EPG listing request fails.
        val source = Source(mapOf(RuleType.RULES_CTA to rules(
            """{"id":2,"typeCta":5,"typeRule":"cta","note":"More episodes","rule":"If {EPGListing.id} is not null"}""")))
        // The configuration adds rule 27, which only writes videoTitleData.title.
        val configuration = RulesConfiguration(epgScreensLiveRules = rules(
            """{"id":27,"typeRule":"epglisting","rule":"If {EPGListing.name} is not null then store videoTitleData.title as {EPGListing.name}"}"""))
        val manager = newRulesManager(RuntimeEnvironment.getApplication(), source, configuration)

        val result = manager.applyRulesToScreensLiveResponse(liveScreen(listing)).epgData.epgNetworks.single().epgListings.single()
        // The downloaded CTA set: its one rule, for an item no entitlement is needed to play.
        assertEquals(CtaType.MORE_EPISODES, result.ctas!!.single().type)
        assertEquals(false, result.ctas!!.single().userCanPlayVideo)
        // The listing rules could not be downloaded: the bundled ones apply, but for the rule the
        // configuration replaces.
        assertEquals("Morning Report", result.nameOfProgram)
        // Rule 27 does not write airDate, so airDate being equal to startDate must come from the
        // bundled listing rules.
        assertEquals(result.startDate, result.airDate)
        assertEquals("Morning Report", result.videoTitleData?.title)
        // The listing download is still attempted even though the configuration holds listing
        // rules.
        assertEquals(listOf(RuleType.RULES_CTA, RuleType.RULES_EPG_LISTING), source.asked.map { it.first })
    }

    @Test
    fun localRulesAloneApplyWhenTheConfigurationSaysSo() {
        val source = Source(emptyMap())
        // With isUseLocalRules set, the configuration's rules are the only ones that apply; this
        // one copies the headline into nameOfProgram.
        val configuration = RulesConfiguration(isUseLocalRules = true, epgScreensLiveRules = rules(
            """{"id":1,"typeRule":"epglisting","rule":"If {EPGListing.headline} is not null then store nameOfProgram as {EPGListing.headline}"}"""))
        val manager = newRulesManager(RuntimeEnvironment.getApplication(), source, configuration)

        val result = manager.applyRulesToScreensLiveResponse(liveScreen(listing)).epgData.epgNetworks.single().epgListings.single()
        assertEquals("Live from the field", result.nameOfProgram)
        // No airDate and an empty, non-null ctas list show that neither the bundled listing rules
        // nor any CTA rules ran, and asked stays empty.
        assertNull(result.airDate)
        assertTrue(result.ctas!!.isEmpty())
        assertTrue(source.asked.isEmpty())

        // The manager was built before this change, yet the next apply sees no rules and returns
        // an empty response. The configuration is therefore read on each apply.
        configuration.removeRules(RulesConfiguration.ConfigurationType.EPG_SCREENS_LIVE)
        assertTrue(manager.applyRulesToScreensLiveResponse(liveScreen(listing)).isEmpty())
    }

    @Test
    fun eachSetIsAskedForAtItsConfiguredVersionAndTheOthersAtTheLatest() {
        val source = Source(emptyMap())
        // Only the EPG listing set gets a version; CTA, left unset, must be asked at
        // VERSION_1_4_0.
        val configuration = RulesConfiguration(versionConfiguration = VersionConfiguration(RuleType.RULES_EPG_LISTING, Versions.VERSION_1_1_0))
        newRulesManager(RuntimeEnvironment.getApplication(), source, configuration).applyRulesToScreensLiveResponse(liveScreen(listing))
        assertEquals(listOf(RuleType.RULES_CTA to Versions.VERSION_1_4_0, RuleType.RULES_EPG_LISTING to Versions.VERSION_1_1_0), source.asked)
    }

    @Test
    fun aVersionSetForOneSetKeepsTheVersionSetEarlierForAnother() {
        val source = Source(emptyMap())
        // The public FoxKit configuration; the versions set through its FoxKit enums must reach
        // the source as the matching internal Versions.
        val configuration = FoxKitRulesConfiguration()
        configuration.updateRulesVersion(FoxKitRuleType.RULES_EPG_LISTING, FoxKitVersions.VERSION_1_1_0)
        // Setting CTA second must not reset the version already set for EPG listing.
        configuration.updateRulesVersion(FoxKitRuleType.RULES_CTA, FoxKitVersions.VERSION_1_0_0)
        newRulesManager(RuntimeEnvironment.getApplication(), source, configuration.rulesConfiguration).applyRulesToScreensLiveResponse(liveScreen(listing))
        assertEquals(listOf(RuleType.RULES_CTA to Versions.VERSION_1_0_0, RuleType.RULES_EPG_LISTING to Versions.VERSION_1_1_0), source.asked)
        // The public getter reports the version that was set, in the public enum.
        assertEquals(FoxKitVersions.VERSION_1_1_0, configuration.getRulesVersion(FoxKitRuleType.RULES_EPG_LISTING))
    }
}
