/*
 * Turns a JSON rules document into parsed pattern sequences and applies the valid ones to a
 * downloaded screen response. applyRulesToResponse calls getPatternsFromRules, then passes the
 * valid pattern lists to a modeler chosen by ResponseType; a null pattern result or any exception
 * gives that type's empty response instead. Each rule is sanitized, then walked through left-hand
 * stages (conditional start, value, operator) and repeated right-hand stages from PatternManager,
 * checked by PatternValidator and sorted into valid or invalid lists. validPatterns,
 * invalidPatterns, rhsPatterns and positionOffset are instance state, cleared per call or per
 * rule, so calls on one instance share them.
 */
package com.valroto.android.foxkit.rulesengine.lexicalphase

import com.valroto.android.foxkit.common.analytics.client.AnalyticsClient
import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.rulesengine.download.enums.ResponseType
import com.valroto.android.foxkit.rulesengine.evaluator.enums.conditionStartSetOf
import com.valroto.android.foxkit.rulesengine.evaluator.enums.sanitizedValueSetOf
import com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.PatternManager
import com.valroto.android.foxkit.rulesengine.modelers.ScreenPanelModeler
import com.valroto.android.foxkit.rulesengine.modelers.ScreensLiveModeler
import com.valroto.android.foxkit.rulesengine.responses.SimplifiedGetScreenPanelResponse
import com.valroto.android.foxkit.rulesengine.responses.SimplifiedGetScreensLiveResponse
import com.valroto.android.foxkit.rulesengine.responses.original.models.common.Items
import com.valroto.android.foxkit.rulesengine.responses.original.models.common.Member
import com.valroto.android.foxkit.rulesengine.responses.original.models.common.SubMember
import com.valroto.android.foxkit.rulesengine.responses.original.screenpanel.ScreenPanelResponse
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.Patterns
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.Rules
import com.valroto.android.foxkit.rulesengine.states.InterpretState
import com.valroto.android.foxkit.rulesengine.utils.Utils
import com.valroto.android.foxkit.rulesengine.validator.PatternValidator
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import java.util.Locale
import java.util.regex.Pattern

/**
 * Tag used by every Logger call in this class.
 */
private const val RULES_ENGINE_TAG = "RulesEngine"

/**
 * Each rule message template carries a {RULE} placeholder, filled with the rule text after
 * getSanitizedRuleDetails and before getSanitizedRule.
 */
private const val INVALID_RULE_CONDITIONAL_START =
    "RuleEngine: InvalidRuleConditionalStart: {RULE}\nErrorMessage: Unable to recognize conditional start reference. Please indicate intended conditional start {if, is, when, while, return} before setting a variable reference."

private const val INVALID_RULE_FORMAT =
    "RuleEngine: InvalidRuleFormatException: {RULE}\nErrorMessage: Unable to recognize variable reference. Please indicate intended variable references using bracket notation {<value>} e.g. {EPGListing.livePlayerScreenUrl} or {CTA} to reference CTA buttons."

private const val INVALID_RULE_PATTERN =
    "RuleEngine: InvalidRulePattern: {RULE}\nErrorMessage: Unable to recognize rule pattern format. The way this rule is written cannot be recognized. Try to format the rule in another way."

private const val INVALID_RULE_OPERATOR =
    "RuleEngine: InvalidRuleOperator: {RULE}\nErrorMessage: Unable to recognize operator reference. Please indicate intended operator {is null, is not null, is empty, is not empty, equal to null, equal to, not equal to, and, or} before setting a variable reference."

/**
 * Logged only when Gson throws JsonSyntaxException; unlike the rule templates, it has no {RULE}
 * placeholder.
 */
private const val INVALID_JSON_SYNTAX =
    "RuleEngine: JsonSyntaxException: Unable to parse rule dataset. Make sure that your rules json is in the proper format. For example - \n{\n  \"rules\": [\n    {\n      \"id\": 0,\n      \"type\": \"cta\",\n      \"note\": \"N/A\",\n      \"rule\": \"Return {CTA} as empty when {EPGListing.seriesType} is advertisement.\",\n\n    }\n  ]\n}"

internal class LexicalAnalyzer {
    /**
     * Pretty printing only shapes output JSON; here Gson is used only for parsing via fromJson.
     */
    private val gson: Gson = GsonBuilder().setPrettyPrinting().create()
    /**
     * Accumulator filled by the recursive getRhsPatterns; cleared before and after each rule so
     * stages from one rule never leak into the next.
     */
    private val rhsPatterns: MutableList<PatternDetails> = mutableListOf()
    /**
     * Cleared at the start of getPatternsFromRules and filled with one pattern list per accepted
     * rule.
     */
    private val validPatterns: MutableList<List<PatternDetails>> = mutableListOf()
    /**
     * Receives only rules rejected by PatternValidator; rules dropped at earlier checks are logged
     * but not stored here.
     */
    private val invalidPatterns: MutableList<List<PatternDetails>> = mutableListOf()
    private val patternValidator = PatternValidator()
    /**
     * Number of characters getSanitizedRuleDetails removed from the current rule; handed to the
     * grouping step so it can relate positions in the raw rule to the parsed patterns.
     */
    private var positionOffset = 0

    fun <T> applyRulesToResponse(
        rules: String,
        response: T,
        responseType: ResponseType,
        isOverlappingListing: Boolean = false,
        analyticsClient: AnalyticsClient? = null
    ): Any {
        return try {
            // A null result (unparseable JSON or no rule entries) short-circuits to the empty
            // response; a non-null result with no valid rules still reaches the modeler.
            val patterns = getPatternsFromRules(rules, analyticsClient) ?: return getEmptyResponse(responseType)
            createSimplifiedResponseUsingPatterns(patterns, response, responseType, isOverlappingListing)
        } catch (e: Exception) {
            analyticsClient?.logEvent(
                foxKitErrorItem = FoxKitErrorItem.GenericErrorItem(
                    exception = e
                )
            )
            e.printStackTrace()
            Logger.e(RULES_ENGINE_TAG, e.message, e)
            getEmptyResponse(responseType)
        }
    }

    /**
     * Returns null only when the JSON cannot be parsed or holds no rule entries; otherwise it
     * returns a Patterns object, even if every rule was skipped.
     */
    fun getPatternsFromRules(rules: String, analyticsClient: AnalyticsClient? = null): Patterns? {
        invalidPatterns.clear()
        validPatterns.clear()
        // Take each rule and parse it, identifying the pattern format with corresponding state.
        val rulesResponse = convertStringRulesIntoRulesObject(rules) ?: return null

        if (rulesResponse.ruleDetails.isNullOrEmpty()) return null

        val totalRules = rulesResponse.ruleDetails.size
        for (currentIndex in 0 until totalRules) {
            val parsedPatterns = mutableListOf<PatternDetails>()
            // The raw text is kept because sanitization strips parentheses, which the grouping
            // step further down still needs.
            val unsanitizedRuleString = rulesResponse.ruleDetails[currentIndex].rule.orEmpty()
            // Mutates the RuleDetails in place and updates positionOffset for this rule.
            val ruleDetails = getSanitizedRuleDetails(rulesResponse.ruleDetails[currentIndex])
            val ruleString = ruleDetails.rule
            // A rule made only of stripped characters, such as "((", ends up empty and is skipped
            // without any log.
            if (ruleString.isNullOrEmpty()) {
                continue
            }

            val lhs = PatternManager.Lhs()
            rhsPatterns.clear()

            // Removes configured sanitized values, keeping a removal only when the rule still
            // begins with a conditional start word.
            ruleDetails.rule = getSanitizedRule(ruleDetails)

            // Empty - Validate LHS to begin: Check if rule contains one of the following {if, is, when, while, return}.
            parsedPatterns.addAll(lhs.getConditionalStart(ruleDetails))
            // No conditional start pattern means nothing to chain from, so the rule is dropped
            // here; this also guarantees parsedPatterns is non-empty for the lastIndex lookups
            // below.
            if (parsedPatterns.isEmpty()) {
                analyticsClient?.logEvent(
                    foxKitErrorItem = FoxKitErrorItem.GenericErrorItem(
                        exception = Exception(INVALID_RULE_CONDITIONAL_START.replace("{RULE}", ruleString))
                    )
                )
                Logger.e(RULES_ENGINE_TAG, INVALID_RULE_CONDITIONAL_START.replace("{RULE}", ruleString))
                continue
            }

            // Validate LHS to begin: Check that rule contains at least one variable reference using bracket notation enclosure {}.
            if (Utils.countNumberOfVariables(ruleString) < 1) {
                analyticsClient?.logEvent(
                    foxKitErrorItem = FoxKitErrorItem.GenericErrorItem(
                        exception = Exception(INVALID_RULE_FORMAT.replace("{RULE}", ruleString))
                    )
                )
                Logger.e(RULES_ENGINE_TAG, INVALID_RULE_FORMAT.replace("{RULE}", ruleString))
                continue
            }
            // Each stage is parsed relative to the previous stage's pattern, so the last element
            // is passed as the predecessor.
            parsedPatterns.addAll(lhs.getValue(ruleDetails, parsedPatterns[parsedPatterns.lastIndex]))

            // Start, Value, Operator: Operator validate - If specified, is it one of the following { is null, is not null, is empty, is not empty,
            // equal to null, equal to, not equal to, and, or, }.
            parsedPatterns.addAll(lhs.getOperator(ruleDetails, parsedPatterns[parsedPatterns.lastIndex]))

            val lhsPatternsCount = parsedPatterns.count()
            // Index 2 is expected to be the operator (start, value, operator); e.g. a rule
            // yielding only start and value has count 2 and is rejected here.
            if (lhsPatternsCount <= 2 || parsedPatterns[2].value.isNullOrEmpty()) {
                analyticsClient?.logEvent(
                    foxKitErrorItem = FoxKitErrorItem.GenericErrorItem(
                        exception = Exception(INVALID_RULE_OPERATOR.replace("{RULE}", ruleString))
                    )
                )
                Logger.e(RULES_ENGINE_TAG, INVALID_RULE_OPERATOR.replace("{RULE}", ruleString))
                continue
            }

            // RHS: parse the right-hand side unless the LHS already reached the end state.
            if (parsedPatterns[parsedPatterns.lastIndex].pattern != InterpretState.EndState) {
                parsedPatterns.addAll(getRhsPatterns(ruleDetails, parsedPatterns[parsedPatterns.lastIndex]))
            }

            // Log the rule, its validity and the parsed states.
            Logger.d(RULES_ENGINE_TAG, ruleString)
            Logger.d(RULES_ENGINE_TAG, "Is valid: ${patternValidator.isValidPatternSet(parsedPatterns, ruleString)}")
            printStates(parsedPatterns)

            // Only rules failing PatternValidator are recorded in invalidPatterns and exposed in
            // the result.
            if (!patternValidator.isValidPatternSet(parsedPatterns, ruleString)) {
                invalidPatterns.add(parsedPatterns)
                analyticsClient?.logEvent(
                    foxKitErrorItem = FoxKitErrorItem.GenericErrorItem(
                        exception = Exception(INVALID_RULE_PATTERN.replace("{RULE}", ruleString))
                    )
                )
                Logger.e(RULES_ENGINE_TAG, INVALID_RULE_PATTERN.replace("{RULE}", ruleString))
                continue
            }

            // Grouping - Evaluate any enclosing brackets of multiple rules.
            if (unsanitizedRuleString.contains('(') && unsanitizedRuleString.contains('(') && Utils.isValidGrouping(unsanitizedRuleString)) {
                validPatterns.add(
                    Utils.getPatternsWithGrouping(
                        Utils.getGroupPositions(unsanitizedRuleString),
                        parsedPatterns,
                        positionOffset
                    )
                )
                // Clearing here mirrors the end of the loop, since continue skips that clear.
                rhsPatterns.clear()
                continue
            }

            // Rules without grouping are stored exactly as parsed.
            validPatterns.add(parsedPatterns)

            rhsPatterns.clear()
        }
        return Patterns().apply {
            validPatterns = this@LexicalAnalyzer.validPatterns
            invalidPatterns = this@LexicalAnalyzer.invalidPatterns
        }
    }

    /**
     * Every panel variant is reshaped into a list of Member so one ScreenPanelModeler handles
     * them; only the live type uses a separate modeler.
     */
    private fun <T> createSimplifiedResponseUsingPatterns(
        patterns: Patterns,
        response: T,
        responseType: ResponseType,
        isOverlappingListing: Boolean = false
    ): Any {
        return when (responseType) {
            // isOverlappingListing matters only for this live branch.
            ResponseType.SCREEN_PANEL_LIVE -> {
                val epgResult = ScreensLiveModeler(
                    response as ScreenPanelResponse,
                    isOverlappingListing
                ).evaluate(validPatterns)
                SimplifiedGetScreensLiveResponse(epgResult, patterns)
            }
            ResponseType.SCREEN_PANEL_HOME -> {
                // A response without panels evaluates an empty member list rather than failing.
                val screenPanels = (response as ScreenPanelResponse).panels?.members ?: emptyList()
                val screenPanelModeler = ScreenPanelModeler(screenPanels)
                SimplifiedGetScreenPanelResponse(
                    evaluatedScreenPanels = screenPanelModeler.evaluate(validPatterns),
                    originalPatterns = patterns
                )
            }
            ResponseType.SCREEN_PANEL_BY_ID -> {
                // A single panel is wrapped in a one-element list.
                val screenPanels = listOf(response as Member)
                val screenPanelModeler = ScreenPanelModeler(screenPanels)
                SimplifiedGetScreenPanelResponse(
                    evaluatedScreenPanels = screenPanelModeler.evaluate(validPatterns),
                    originalPatterns = patterns
                )
            }
            ResponseType.SCREEN_PANEL_BY_ID_PAGING -> {
                // A page of items is wrapped in a synthetic Member.
                val screenPanels = listOf(Member(items = response as Items))
                val screenPanelModeler = ScreenPanelModeler(screenPanels)
                SimplifiedGetScreenPanelResponse(
                    evaluatedScreenPanels = screenPanelModeler.evaluate(validPatterns),
                    originalPatterns = patterns
                )
            }
            ResponseType.SCREEN_PANEL_EVENT -> {
                // A single event is nested as Items inside a Member to match the panel shape.
                val screenPanels = listOf(Member(items = Items(subMembers = listOf(response as SubMember))))
                val screenPanelModeler = ScreenPanelModeler(screenPanels)
                SimplifiedGetScreenPanelResponse(
                    evaluatedScreenPanels = screenPanelModeler.evaluate(validPatterns),
                    originalPatterns = patterns
                )
            }
        }
    }

    /**
     * Returns null when parsing throws JsonSyntaxException or IllegalStateException; other
     * exceptions propagate to the caller.
     */
    private fun convertStringRulesIntoRulesObject(rules: String): Rules? {
        return try {
            val rulesObject: Rules = gson.fromJson(rules, Rules::class.java)
            rulesObject
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            Logger.e(RULES_ENGINE_TAG, INVALID_JSON_SYNTAX, e)
            return null
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            Logger.e(RULES_ENGINE_TAG, e.message, e)
            return null
        }
    }

    /**
     * Appends the next stage from Rhs.getDynamicValue and recurses from the new last stage until
     * it is null or EndState. Every level appends to the same shared rhsPatterns, so the recursive
     * call's return value can be ignored.
     */
    private fun getRhsPatterns(ruleDetails: RuleDetails, prevPatternModel: PatternDetails): List<PatternDetails> {
        val rhs = PatternManager.Rhs()
        rhsPatterns += rhs.getDynamicValue(ruleDetails, prevPatternModel)
        val lastPattern = rhsPatterns[rhsPatterns.lastIndex].pattern
        if (lastPattern == null || lastPattern == InterpretState.EndState) return rhsPatterns
        getRhsPatterns(ruleDetails, rhsPatterns[rhsPatterns.lastIndex])
        return rhsPatterns
    }

    /**
     * Logs the state of each pattern in order, then a separator line so consecutive rules are
     * distinguishable in the debug log.
     */
    private fun printStates(patterns: List<PatternDetails>) {
        val patternsCopy = arrayListOf<PatternDetails>().apply {
            addAll(patterns)
        }
        val iter = patternsCopy.iterator()
        while (iter.hasNext()) {
            val item = iter.next()
            Logger.d(RULES_ENGINE_TAG, "${item.pattern}")
        }
        Logger.d(RULES_ENGINE_TAG, "________________________")
    }

    private fun getEmptyResponse(responseType: ResponseType): Any {
        return when (responseType) {
            // Only the live type has its own empty value; every other ResponseType shares the
            // panel empty value.
            ResponseType.SCREEN_PANEL_LIVE -> SimplifiedGetScreensLiveResponse.EMPTY
            else -> SimplifiedGetScreenPanelResponse.EMPTY
        }
    }

    /**
     * Example: "Return  {CTA} as empty!" (23 chars) collapses the double space and drops "!",
     * giving "Return {CTA} as empty" (21 chars), so positionOffset becomes 2. A null rule stays
     * null and gives an offset of 0.
     */
    private fun getSanitizedRuleDetails(ruleDetails: RuleDetails): RuleDetails {
        val originalRuleLength = ruleDetails.rule?.length ?: 0
        // Remove extra whitespaces but retain single whitespaces.
        val doubleSpaceRemoved = ruleDetails.rule?.replace("\\s{2,}".toRegex(), " ")
        // Remove all other special chars
        val regexBlacklist = """[/,'*!^><~@#&$%+=?|"\\()]+"""
        val allSpecialCharsRemoved = doubleSpaceRemoved?.replace(regexBlacklist.toRegex(), "")
        ruleDetails.rule = allSpecialCharsRemoved
        positionOffset = originalRuleLength.minus(ruleDetails.rule?.length ?: 0)
        return ruleDetails
    }

    /**
     * Each sanitized value found case-insensitively is removed everywhere in the rule and the
     * result trimmed. The removal is kept only if the new first word, lowercased, fully matches a
     * conditionStart entry. Accepted removals build on each other, so later values are checked
     * against the already shortened rule.
     */
    private fun getSanitizedRule(ruleDetails: RuleDetails): String {
        // Remove sanitized values from the rule and keep the result if its first word is a conditionStart operator.
        val regex = "\\b(?:${conditionStartSetOf.joinToString("|")})\\b"
        var currentRule = ruleDetails.rule ?: ""
        val sanitizedValues = sanitizedValueSetOf.toList()
        for (i in sanitizedValues.indices) {
            val sanitizedValue = sanitizedValues[i].toString()
            // Check if exists inside rule case-insensitively.
            if (!currentRule.contains(sanitizedValue, true)) continue
            val currentRuleCopy = currentRule
                .replace(sanitizedValue, "", true)
                .trim()
            // matches() requires the whole first word to equal one alternative, so a word that
            // only starts with a conditional start word is rejected.
            val matchedValue = Pattern.compile(regex).matcher(Utils.getFirstWord(currentRuleCopy.trim())
                .lowercase(Locale.getDefault()))
            if (matchedValue.matches()) {
                val operator = matchedValue.group(0)
                // A second membership check against conditionStartSetOf must also pass before the
                // shortened rule replaces the current one.
                val doubleCheckContains = operator?.let { Utils.checkIfMatchedValueIsContainedInSet(it, conditionStartSetOf) }
                if (doubleCheckContains == true && operator.isNullOrEmpty().not()) {
                    currentRule = currentRuleCopy
                }
            }
        }
        return currentRule
    }
}
