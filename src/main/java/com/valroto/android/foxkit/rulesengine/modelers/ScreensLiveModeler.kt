/*
 * Builds the EpgData for a live screen from a ScreenPanelResponse. Each panel member becomes an
 * EpgNetwork, and each of its sub-members becomes an EpgListing evaluated with the "epglisting"
 * and "cta" rule patterns. evaluate first builds the network list. When isOverlappingListing is
 * true, it replaces that list's contents with the output of filterByBonusFeedRangeTime. It then
 * wraps the networks in an EpgData whose fields are copied from the response. Every sub-member
 * gets the same epglisting patterns, and its type is not checked.
 */
package com.valroto.android.foxkit.rulesengine.modelers

import com.valroto.android.foxkit.rulesengine.adapter.populateWith
import com.valroto.android.foxkit.rulesengine.download.enums.CtaType
import com.valroto.android.foxkit.rulesengine.evaluator.Evaluator
import com.valroto.android.foxkit.rulesengine.evaluator.EvaluatorOperation
import com.valroto.android.foxkit.rulesengine.evaluator.ExpressionEvaluator
import com.valroto.android.foxkit.rulesengine.responses.original.models.common.Member
import com.valroto.android.foxkit.rulesengine.responses.original.models.common.SubMember
import com.valroto.android.foxkit.rulesengine.responses.original.screenpanel.ScreenPanelResponse
import com.valroto.android.foxkit.rulesengine.responses.simplified.epg.EpgData
import com.valroto.android.foxkit.rulesengine.responses.simplified.epg.EpgListing
import com.valroto.android.foxkit.rulesengine.responses.simplified.epg.EpgNetwork
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.foxkit.rulesengine.utils.filterByBonusFeedRangeTime
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * isOverlappingListing defaults to false, so bonus feed filtering runs only when a caller asks for
 * it.
 */
internal class ScreensLiveModeler(
    private val screensLiveResponse: ScreenPanelResponse,
    private val isOverlappingListing: Boolean = false
) : BaseModeler() {

    private val expressionEvaluator = ExpressionEvaluator()

    internal fun evaluate(listOfPatterns: List<List<PatternDetails>>): EpgData {
        val epgNetworks = createEpgNetworkList(screensLiveResponse, listOfPatterns)
        // for overlapping listings, apply bonus feed logic to network listings
        if (isOverlappingListing) {
            // The list is changed in place, so createEpgData receives the filtered networks.
            applyBonusFeedLogicToEpgNetworks(epgNetworks)
        }
        return createEpgData(screensLiveResponse, epgNetworks)
    }

    private fun createEpgNetworkList(
        screensLiveResponse: ScreenPanelResponse,
        listOfPatterns: List<List<PatternDetails>>
    ): MutableList<EpgNetwork> {

        val ctaRulePatternDetails = filterRuleBy(listOfPatterns, "cta")
        val epgListingRulePatternDetails = filterRuleBy(listOfPatterns, "epglisting")

        // A null panels or a null members gives an empty network list; map keeps the members'
        // order.
        return screensLiveResponse.panels?.members.orEmpty().map { screensLiveMember ->
            EpgNetwork().apply {
                populateWith(this, screensLiveMember)
                epgListings = createEpgListingList(screensLiveMember, epgListingRulePatternDetails, ctaRulePatternDetails)
            }
        }.toMutableList()
    }

    private fun createEpgListingList(
        screensLiveMember: Member,
        rulePatternDetails: List<List<PatternDetails>>,
        ctaPatternDetails: List<List<PatternDetails>>
    ): MutableList<EpgListing> {
        // One listing is built per sub-member, in order; the result is empty when items or
        // subMembers is null.
        return screensLiveMember.items?.subMembers.orEmpty().map { epgListingMember ->
            val epgListingRawJson = Gson().toJsonTree(epgListingMember, SubMember::class.java) as JsonObject
            createEpgListing(epgListingMember, epgListingRawJson, rulePatternDetails, ctaPatternDetails)
        }.toMutableList()
    }

    private fun createEpgListing(
        epgListingMember: SubMember,
        epgListingRawJson: JsonObject,
        rulePatternDetails: List<List<PatternDetails>>,
        ctaPatternDetails: List<List<PatternDetails>>
    ): EpgListing {

        // The patterns are resolved against each listing's own JSON before they are evaluated.
        val resolvedRulePatternDetails =
            resolveInnerGroupPatterns(epgListingRawJson, expressionEvaluator, rulePatternDetails)

        val resolvedCtaPatternDetails =
            resolveInnerGroupPatterns(epgListingRawJson, expressionEvaluator, ctaPatternDetails)

        // The cast assumes the OBJECT operation returns an ObjectResult; any other result type
        // throws ClassCastException.
        val objectResult =
            expressionEvaluator.evaluateListOfPatterns(epgListingRawJson, resolvedRulePatternDetails, EvaluatorOperation.OBJECT) as Evaluator.ObjectResult

        val listResult =
            expressionEvaluator.evaluateListOfPatterns(
                epgListingRawJson,
                resolvedCtaPatternDetails,
                EvaluatorOperation.CTAS
            ) { cta, details -> // add callback for additional processing of cta
                cta.example = details?.note
                // The type is set before userCanPlayVideo because that line passes its ordinal, or
                // -1 when CtaType.get yields null.
                cta.type = CtaType.get(details?.typeCta)
                cta.userCanPlayVideo = getUserCanPlayValue(epgListingRawJson, cta.type?.ordinal ?: -1)
            } as Evaluator.CtaResult

        val epgListingResult = Gson().fromJson(objectResult.jsonObject, EpgListing::class.java).apply {
            populateWith(this, epgListingMember)
            // id is read after populateWith, so the flag reflects the copied id. It is true only
            // for an exact, case-sensitive match with "gapFiller".
            ctas = overrideCtaProperties(listResult.ctas, this.id == "gapFiller")
        }
        return epgListingResult
    }

    private fun applyBonusFeedLogicToEpgNetworks(epgNetworks: MutableList<EpgNetwork>) {
        // The filtered result is computed before clear runs, and refilling the same list keeps the
        // caller's reference pointing at the filtered networks.
        epgNetworks.filterByBonusFeedRangeTime().let {
            epgNetworks.clear()
            epgNetworks.addAll(it)
        }
    }

    private fun createEpgData(screensLiveResponse: ScreenPanelResponse, epgNetworks: MutableList<EpgNetwork>): EpgData {
        return EpgData().also {
            // epgNetworks is assigned after populateWith, so the result holds the networks built
            // here.
            populateWith(it, screensLiveResponse)
            it.epgNetworks = epgNetworks
        }
    }
}
