/*
 * Checks the rule reader (LexicalAnalyzer) in three ways. First, every bundled rule set, for each
 * rule type except ALL and for each version, must read into one valid pattern per rule, with no
 * invalid patterns. Second, a hand-built list of five rules must keep the one rule that reads and
 * set the others aside. Third, text that is not JSON must turn into the empty screens response.
 * The bundled object supplies the shipped rule text through getDefaultLocalRules, and the rules
 * helper builds rule JSON with Gson, so the lexer gets the same JSON shape in every case.
 */
package com.valroto.android.foxkit.rulesengine

import com.google.gson.Gson
import com.valroto.android.foxkit.rulesengine.configuration.version.Versions
import com.valroto.android.foxkit.rulesengine.download.enums.ResponseType
import com.valroto.android.foxkit.rulesengine.download.enums.RuleType
import com.valroto.android.foxkit.rulesengine.download.interfaces.RulesDownloadInterface
import com.valroto.android.foxkit.rulesengine.lexicalphase.LexicalAnalyzer
import com.valroto.android.foxkit.rulesengine.responses.SimplifiedGetScreensLiveResponse
import com.valroto.android.foxkit.rulesengine.responses.original.screenpanel.ScreenPanelResponse
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.Rules
import com.valroto.android.foxkit.rulesengine.states.InterpretState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Reading rules: the bundled rule sets, and the rules the reader skips.
 */
@RunWith(RobolectricTestRunner::class)
class RulesLanguageTest {

    /**
     * Remote fetching throws, so nothing here can be downloaded. Only getDefaultLocalRules, which
     * this object takes from the interface unchanged, gives rule text.
     */
    private val bundled = object : RulesDownloadInterface {
        override fun getRemoteRules(ruleType: RuleType, versions: Versions, onComplete: (String) -> Unit, onFailure: (Throwable) -> Unit) =
            error("not downloaded")
    }

    /**
     * Each string becomes a rule of type epglisting whose id is its list position (0, 1, 2, ...).
     * The two other fields are left null.
     */
    private fun rules(vararg rules: String) =
        Gson().toJson(Rules(rules.mapIndexed { id, rule -> RuleDetails(id, null, "epglisting", null, rule) }))

    @Test
    fun everyBundledRuleSetReadsWhole() {
        // Maps each rule id to the first type it was read in, across all versions. The check below
        // then fails if two sets share an id, while one set reusing an id across its own versions
        // still passes.
        val ids = mutableMapOf<Int, RuleType>()
        RuleType.values().filter { it != RuleType.ALL }.forEach { type ->
            Versions.values().forEach { version ->
                val text = bundled.getDefaultLocalRules(RuntimeEnvironment.getApplication(), type, version)
                val details = Gson().fromJson(text, Rules::class.java).ruleDetails!!
                // The same text goes through Gson for the rule count and through the lexer for the
                // patterns, so a rule the lexer drops or splits shows up as a size mismatch.
                val patterns = LexicalAnalyzer().getPatternsFromRules(text)!!
                assertEquals("$type $version", details.size, patterns.validPatterns.size)
                assertTrue("$type $version", patterns.invalidPatterns.isEmpty())
                details.forEach { rule ->
                    assertEquals("rule ${rule.id} stands in one set", type, ids.getOrPut(rule.id!!) { type })
                    // Only the CTA set carries typeCta; every other set must leave it null.
                    assertEquals(type == RuleType.RULES_CTA, rule.typeCta != null)
                }
            }
        }
    }

    @Test
    fun rulesThatDoNotReadAreSkippedAndTheOthersKept() {
        // Of the five rules, only the last one reads. The token list below matches it alone, which
        // means runs of spaces, the comma and the '!' are dropped, the text is lowercased and
        // 'then' gives no token. Only one of the other four reaches invalidPatterns, so the
        // remaining rules are in neither list.
        val patterns = LexicalAnalyzer().getPatternsFromRules(rules(
            "Store nameOfProgram as {L.name} when {L.name} is not null",
            "If name is not null then store nameOfProgram as 1",
            "If {L.name} then store nameOfProgram as {L.name}",
            "If {L.name} is not null and",
            "If  {L.name}   is not null,  then store nameOfProgram as {L.name}!"
        ))!!
        val valid = patterns.validPatterns.single()
        // The final token has a null value; it is the EndState marker checked on the next line.
        assertEquals(listOf("if", "{l.name}", "is not null", "store", "nameofprogram", "as", "{l.name}", null), valid.map { it.value })
        assertEquals(InterpretState.EndState, valid.last().pattern)
        assertTrue(patterns.invalidPatterns.single().last().pattern is InterpretState.EndState)
    }

    @Test
    fun rulesThatAreNotJsonGiveTheEmptyResponse() {
        // 'rules: none' is not JSON, and the result must equal
        // SimplifiedGetScreensLiveResponse.EMPTY.
        val result = LexicalAnalyzer().applyRulesToResponse("rules: none", ScreenPanelResponse(), ResponseType.SCREEN_PANEL_LIVE)
        assertEquals(SimplifiedGetScreensLiveResponse.EMPTY, result)
    }
}
