package com.valroto.android.foxkit.rulesengine.modelers

import com.valroto.android.foxkit.rulesengine.evaluator.Evaluator
import com.valroto.android.foxkit.rulesengine.evaluator.EvaluatorOperation
import com.valroto.android.foxkit.rulesengine.evaluator.ExpressionEvaluator
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.Cta
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.foxkit.rulesengine.states.InterpretState
import com.valroto.android.foxkit.rulesengine.utils.Utils
import com.google.gson.JsonObject
import java.util.EnumSet

/**
 * This class is responsible for providing common functions that are used in the modelers
 *
 */
open class BaseModeler {


    /**
     * Get in scope the CTA's which are filtered out from live modeler
     */
    private val screensLiveModelerCtaRulesSetOf: EnumSet<ScreensLiveModelerCtaRules>
        get() = EnumSet.of(
            ScreensLiveModelerCtaRules.WATCHLIST,
            ScreensLiveModelerCtaRules.MORE_EPISODES
        )

    /**
     * Override cta properties in order to guarantee that no duplicate ctas
     * with same type exist inside the cta array
     */
    fun overrideCtaProperties(
        ctas: List<Cta>,
        isGapFillerObject: Boolean? = false
    ): List<Cta> {

        // A null flag counts as false, and gap filler objects never carry CTAs.
        return if (isGapFillerObject == true) {
            emptyList()
        } else {

            // sortedBy places null urls first and keeps input order among equals. So every
            // url-less CTA is already in result before any CTA with a url is looked at.
            val sortedCtas =
                ctas.sortedBy { it.url }
            val result = mutableListOf<Cta>()
            for (cta in sortedCtas) {
                if (cta.url == null) {
                    result.add(cta)
                } else {


                    // A CTA with a url is never added itself. It only lends its url to the first
                    // url-less entry of the same type, which then stops matching. E.g. [A(type 1,
                    // null), B(type 1, "x"), C(type 1, "y")] gives [A with url "x"], and C is
                    // dropped.
                    val indexOfExistingCta = result.indexOfFirst { listCta ->
                        listCta.type == cta.type && listCta.url == null
                    }
                    if (indexOfExistingCta != -1) {
                        val ctaUrl = cta.url
                        ctaUrl?.let {
                            // This sets url on the existing Cta instance taken from ctas, so the
                            // caller's object changes too.
                            result[indexOfExistingCta].url = it
                        }
                    }
                }
            }

            result
        }

    }

    /**
     * Used to update group details from listOfPatterns object based on the patterns provided
     */
    fun resolveInnerGroupPatterns(
        jsonObject: JsonObject,
        expressionEvaluator: ExpressionEvaluator,
        patternsToResolveGroups: List<List<PatternDetails>>
    ): List<List<PatternDetails>> {

        // Inner lists are copied so entries can be replaced while the input lists are iterated
        // unchanged.
        val listOfPatterns: MutableList<MutableList<PatternDetails>> = mutableListOf()
        listOfPatterns.addAll(
            patternsToResolveGroups
                .map { it.toMutableList() }
        )

        for ((mainIndex, patterns) in patternsToResolveGroups.withIndex()) {
            for ((elementIndex, element) in patterns.withIndex()) {

                if (element.groupDetails != null) {
                    val group = element.groupDetails?.group
                    if (!group.isNullOrEmpty()) {

                        // The GROUP operation must yield an Evaluator.GroupResult; any other
                        // result throws ClassCastException.
                        val groupValue = (expressionEvaluator.evaluateListOfPatterns(
                            jsonObject,
                            mutableListOf(Utils.prepareGroupDetailsForEvaluation(group)),
                            EvaluatorOperation.GROUP
                        ) as Evaluator.GroupResult).isGroup
                        // value becomes "true" or "false".
                        listOfPatterns[mainIndex][elementIndex] = listOfPatterns[mainIndex][elementIndex].copy(
                            value = groupValue.toString(),
                            pattern = (listOfPatterns[mainIndex][elementIndex].pattern as? InterpretState.ValueState)?.copy(
                                isGroup = groupValue
                            )
                        )
                    }

                }


            }
        }
        return listOfPatterns
    }

    /**
     * Get user can play value based on CTA type
     * @param jsonObject the object whose entitlements are checked
     * @param ctaType the type of CTA to be checked
     */
    internal fun getUserCanPlayValue(
        jsonObject: JsonObject,
        ctaType: Int?
    ): Boolean {
        // Watchlist and more-episodes CTAs always return false. Otherwise play is allowed when
        // requiredEntitlements is absent. It is also allowed when requiredEntitlements lacks
        // "live" for EPGListing objects, or lacks "vod" for all others. When requiredEntitlements
        // is present, "@type" must be a string and requiredEntitlements an object, or an exception
        // is thrown.
        return if (screensLiveModelerCtaRulesSetOf.map { it.type }
                .contains(ctaType)) false else
            !jsonObject.has("requiredEntitlements") ||
                    (if (jsonObject.get("@type").asString == "EPGListing")
                        !jsonObject.get("requiredEntitlements").asJsonObject.has(
                            "live"
                        )
                    else
                        !jsonObject.get("requiredEntitlements").asJsonObject.has(
                            "vod"
                        )
                            )

    }

    /**
     *  This function is used to filter out the list of listOfPatterns for a specific rule
     *  @param listOfPatterns [List] of [listOfPatterns] that contains all listOfPatterns to filter out
     *  @param categoryRuleType type of rule to filter out the listOfPatterns
     *  @return a filtered [List] of [listOfPatterns] for that specific rule based on the
     *  categoryRuleType passed
     */
    internal fun filterRuleBy(
        listOfPatterns: List<List<PatternDetails>>,
        categoryRuleType: String
    ): List<List<PatternDetails>> {
        val filteredRulePatterns = mutableListOf<List<PatternDetails>>()
        for (patternList in listOfPatterns) {
            // all on an empty list is true, so empty inner lists are kept. A pattern with no
            // ruleDetails or typeRule excludes its whole list, and matching ignores case.
            if (patternList.all {
                    val typeRule = it.ruleDetails?.typeRule
                    typeRule?.equals(
                        categoryRuleType,
                        ignoreCase = true
                    ) == true
                }) filteredRulePatterns.add(patternList)
        }
        return filteredRulePatterns
    }

    //--- Private method
    private enum class ScreensLiveModelerCtaRules(val type: Int) {

        /**
         * These numbers are compared with ctaType in getUserCanPlayValue.
         */
        WATCHLIST(4),
        MORE_EPISODES(5)
    }
}
