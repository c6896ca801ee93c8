/*
 * Builds a personality showcase as a ShowcaseModel with empty metadata text and a NoAsset network
 * logo. Unlike the league variant, it also passes a category type and a list of category tags
 * through to the base. The companion object holds a blank instance.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model

import com.privoza.delta.modeladaptation.detailscreen.model.AssetType
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.ShowcaseDisplayType
import com.privoza.delta.modeladaptation.detailscreenredesign.model.PersonalizedShowcaseVideoModel
import com.privoza.delta.modeladaptation.home.authstatus.EmptyPlayabilityStateSelector
import com.privoza.delta.network.model.shared.item.VideoItem

import java.util.ArrayList

/**
 * The parameters spelled with a capital C in ShowCase reach the base's
 * shouldShowPersonalizedShowcase and personalizedShowcaseVideoModel through named arguments, so
 * their position here need not match the base constructor.
 */
class PersonalityShowcaseModel(
    showcaseTitle: String,
    showcaseDescription: String,
    heroImage: AssetType,
    showcaseVideoItem: VideoItem,
    displayItem: ShowcaseDisplayType,
    showcaseType: ShowcaseType,
    showLogoUrl: String?,
    shouldShowPersonalizedShowCase: Boolean,
    personalizedShowCaseVideoModel: PersonalizedShowcaseVideoModel,
    trailerUrl: String?,
    categoryType: String?,
    categoryTags: ArrayList<String>?
) : ShowcaseModel(
    showcaseTitle = showcaseTitle, showcaseDescription = showcaseDescription,
    heroImage = heroImage, showcaseVideoItem = showcaseVideoItem, displayItem = displayItem,
    showcaseType = showcaseType, showLogoUrl = showLogoUrl, shouldShowPersonalizedShowcase = shouldShowPersonalizedShowCase,
    personalizedShowcaseVideoModel = personalizedShowCaseVideoModel, showcaseMetadata = "",
    networkLogo = AssetType.NoAsset, trailerUrl = trailerUrl, categoryType = categoryType, categoryTags = categoryTags
) {
    companion object{
        /**
         * Uses the same blank values as the base's none, and also sets the category type and tags
         * to null.
         */
        val none = PersonalityShowcaseModel("", "",
            AssetType.NoAsset, VideoItem.EMPTY, ShowcaseDisplayType.NoDisplayItem,
            ShowcaseType.NoShowcase, null, false,
            PersonalizedShowcaseVideoModel(VideoItem.EMPTY, false, EmptyPlayabilityStateSelector),
            null, null, null)
    }
}
