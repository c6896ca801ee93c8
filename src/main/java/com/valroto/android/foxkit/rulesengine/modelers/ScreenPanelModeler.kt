/*
 * Turns each screen panel member into a ScreenPanel and rebuilds its sub-members by running rule
 * patterns over them. evaluate splits the pattern groups by rule name once. For each member it
 * creates a ScreenPanel, copies the member's fields onto it with populateWith, and replaces the
 * panel's items.subMembers with simplified entries. For each sub-member, Gson serializes it to a
 * JsonObject and its type picks one pattern group. The shared ExpressionEvaluator then builds the
 * object fields and the CTA list from that same JSON. CTA patterns are applied to every
 * sub-member, whatever its type.
 */
package com.valroto.android.foxkit.rulesengine.modelers

import com.valroto.android.foxkit.rulesengine.adapter.populateWith
import com.valroto.android.foxkit.rulesengine.download.enums.CtaType
import com.valroto.android.foxkit.rulesengine.evaluator.Evaluator
import com.valroto.android.foxkit.rulesengine.evaluator.EvaluatorOperation
import com.valroto.android.foxkit.rulesengine.evaluator.ExpressionEvaluator
import com.valroto.android.foxkit.rulesengine.responses.original.models.common.Member
import com.valroto.android.foxkit.rulesengine.responses.original.models.common.SubMember
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.foxkit.rulesengine.responses.simplified.screenpanel.ScreenPanel
import com.valroto.android.foxkit.rulesengine.responses.simplified.screenpanel.SimplifiedSubMember
import com.google.gson.Gson
import com.google.gson.JsonObject

internal class ScreenPanelModeler(private val screenPanelMembers: List<Member>) : BaseModeler() {

    /**
     * One evaluator instance is reused for every sub-member that this modeler processes.
     */
    private val expressionEvaluator = ExpressionEvaluator()

    internal fun evaluate(listOfPatterns: List<List<PatternDetails>>): List<ScreenPanel> {
        // The groups are filtered once per evaluate call and shared by all members, rather than
        // being filtered again for each sub-member.
        val epgListingPatterns = filterRuleBy(listOfPatterns, "epglisting")
        val categoryPatterns = filterRuleBy(listOfPatterns, "category")
        val seriesPatterns = filterRuleBy(listOfPatterns, "series")
        val videoPatterns = filterRuleBy(listOfPatterns, "video")
        val eventPatterns = filterRuleBy(listOfPatterns, "event")
        val ctaPatterns = filterRuleBy(listOfPatterns, "cta")

        return mutableListOf<ScreenPanel>().apply {
            screenPanelMembers.forEach { screenPanelMember ->
                add(
                    ScreenPanel().apply {
                        populateWith(this, screenPanelMember)
                        // If items is still null after populateWith, no simplified list is built
                        // and the panel is added without sub-members.
                        items?.let {
                            it.subMembers = createSimplifiedSubMemberList(
                                screenPanelMember,
                                epgListingPatterns,
                                categoryPatterns,
                                videoPatterns,
                                seriesPatterns,
                                eventPatterns,
                                ctaPatterns
                            )
                        }
                    }
                )
            }
        }
    }

    private fun createSimplifiedSubMemberList(
        screenPanelMember: Member,
        epgListingPatterns: List<List<PatternDetails>>,
        categoryPatterns: List<List<PatternDetails>>,
        videoPatterns: List<List<PatternDetails>>,
        seriesPatterns: List<List<PatternDetails>>,
        eventPatterns: List<List<PatternDetails>>,
        ctaPatterns: List<List<PatternDetails>>
    ): MutableList<SimplifiedSubMember> {
        // The output keeps the order of the member's subMembers, one entry per sub-member; a null
        // items or a null subMembers gives an empty list.
        return mutableListOf<SimplifiedSubMember>().also { simplifiedSubMembers ->
            screenPanelMember.items?.subMembers.orEmpty().forEach { subMember ->
                val screenPanelRawJson = Gson().toJsonTree(subMember, SubMember::class.java) as JsonObject
                // The match ignores case, so "Video" and "VIDEO" both select videoPatterns. Any
                // other type, including null, gets no object patterns but still gets the CTA
                // patterns.
                val patternsToApply = when {
                    subMember.type.equals("epglisting", true) -> epgListingPatterns
                    subMember.type.equals("video", true) -> videoPatterns
                    subMember.type.equals("series", true) -> seriesPatterns
                    subMember.type.equals("category", true) -> categoryPatterns
                    subMember.type.equals("event", true) -> eventPatterns
                    else -> {
                        listOf()
                    }
                }

                simplifiedSubMembers.add(
                    createSimplifiedSubMember(
                        subMember,
                        screenPanelRawJson,
                        patternsToApply,
                        ctaPatterns
                    )
                )
            }
        }
    }

    private fun createSimplifiedSubMember(
        subMember: SubMember,
        screenPanelRawJson: JsonObject,
        patternsToApply: List<List<PatternDetails>>,
        ctaPatternsToApply: List<List<PatternDetails>>
    ): SimplifiedSubMember {

        // Both pattern sets are resolved against this sub-member's own JSON, so the resolved
        // patterns can differ from one sub-member to the next.
        val resolvedPatternsToApply =
            resolveInnerGroupPatterns(screenPanelRawJson, expressionEvaluator, patternsToApply)

        val resolvedCtaPatternsToApply =
            resolveInnerGroupPatterns(screenPanelRawJson, expressionEvaluator, ctaPatternsToApply)

        // The cast assumes the OBJECT operation returns an ObjectResult; any other result type
        // throws ClassCastException.
        val objectResult =
            expressionEvaluator.evaluateListOfPatterns(
                screenPanelRawJson,
                resolvedPatternsToApply,
                EvaluatorOperation.OBJECT
            ) as Evaluator.ObjectResult

        // The lambda runs for each CTA together with its pattern details. The CTA type must be set
        // before userCanPlayVideo, because that call reads the type's ordinal, or -1 when
        // CtaType.get yields null.
        val listResult = expressionEvaluator.evaluateListOfPatterns(
            screenPanelRawJson,
            resolvedCtaPatternsToApply,
            EvaluatorOperation.CTAS
        ) { cta, details ->
            cta.example = details?.note
            cta.type = CtaType.get(details?.typeCta)
            cta.userCanPlayVideo =
                getUserCanPlayValue(screenPanelRawJson, cta.type?.ordinal ?: -1)
        } as Evaluator.CtaResult

        // The evaluated JSON becomes the result object, and populateWith then copies fields from
        // the source sub-member onto it. ctas is assigned last, so the result holds the list
        // returned by overrideCtaProperties.
        return Gson().fromJson(objectResult.jsonObject, SimplifiedSubMember::class.java).also {
            populateWith(it, subMember)
            it.ctas = overrideCtaProperties(listResult.ctas)
        }
    }
}
