/*
 * Recognises a connector operator at the head of the remaining rule text and, when one is present,
 * returns a single connector entry placed within the full rule. One regex built from
 * connectorOperatorSetOf is compiled per instance and reused by every call. getPattern takes the
 * first word of the trimmed text, requires the whole lowercased word to match, checks it against
 * the set again, and then gets positions from Utils. The processing time it records adds the
 * previous entry's time to its own.
 */
package com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.connector

import android.os.SystemClock
import com.valroto.android.foxkit.rulesengine.evaluator.enums.connectorOperatorSetOf
import com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.PatternStates
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.foxkit.rulesengine.utils.Utils
import java.util.Locale
import java.util.regex.Pattern

internal class ConnectorPatternMatcher {
    /**
     * Each option's string form becomes one regex alternative exactly as it stands.
     */
    private val patternOptions = connectorOperatorSetOf().toList()

    /**
     * The \b anchors on both sides restrict hits to whole words.
     */
    private val regexPattern = Pattern.compile("\\b(?:" + patternOptions.joinToString("|") + ")\\b")

    internal fun getPattern(
        ruleDetails: RuleDetails,
        partialRule: String,
        prevPatternModel: PatternDetails? = null,
    ): List<PatternDetails> {
        // With no previous entry, both the position offset and the accumulated time start at zero.
        val prevEndPosition = prevPatternModel?.endPosition ?: 0
        val prevProcessTime = prevPatternModel?.processTimeMilliSeconds ?: 0L
        val startTime = SystemClock.elapsedRealtime()
        val finalPatternModelList = mutableListOf<PatternDetails>()
        val trimmedPartialRule = partialRule.trim()
        // Only the first word of the remaining rule can be a connector
        val firstWord = Utils.getFirstWord(trimmedPartialRule)
        var matchFound = false
        var patternMatches: String? = null
        // matches() needs the entire lowercased first word to equal one alternative, so an option
        // followed by extra letters is rejected.
        val matcher = regexPattern.matcher(firstWord.lowercase(Locale.getDefault()))

        if (matcher.matches()) {
            // Because matches() succeeded, group 0 is the whole lowercased first word.
            patternMatches = matcher.group(0)
            matchFound =
                patternMatches?.let { Utils.checkIfMatchedValueIsContainedInSet(patternMatches, connectorOperatorSetOf()) }
                    ?: false
        }
        if (matchFound && !patternMatches.isNullOrEmpty()) {
            // The start is found in the untrimmed partialRule, while the end is computed against
            // the full rule using prevEndPosition as the offset.
            val tempStartPos = Utils.calculateTempStartPos(partialRule, patternMatches)
            val tempEndPos = Utils.calculateTempEndPos(
                ruleDetails.rule ?: "",
                tempStartPos,
                patternMatches.length,
                prevEndPosition,
            )
            val endTime = SystemClock.elapsedRealtime()
            // Time is cumulative: this call's elapsed milliseconds plus all earlier stages.
            val totalProcessTime = (endTime - startTime) + prevProcessTime
            finalPatternModelList.add(
                PatternStates.getConnectorState(
                    ruleDetails = ruleDetails,
                    partialRule = partialRule,
                    startPosition = tempStartPos,
                    endPosition = tempEndPos,
                    processTimeMilliSeconds = totalProcessTime,
                    prevEndPosition = prevEndPosition,
                    connectorType = Utils.getMatchedValueConnectorType(patternMatches),
                    matchedValue = patternMatches,
                ),
            )
        }
        // The list is empty when the first word is not a connector.
        return finalPatternModelList
    }
}
