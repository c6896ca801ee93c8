/*
 * Builds a league showcase as a ShowcaseModel whose metadata text is always empty and whose
 * network logo is always NoAsset, so only the other fields vary. The companion object gives a
 * blank instance, and toDataString renders the fields as one line of text.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model

import com.privoza.delta.modeladaptation.detailscreen.model.AssetType
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.ShowcaseDisplayType
import com.privoza.delta.modeladaptation.detailscreenredesign.model.PersonalizedShowcaseVideoModel
import com.privoza.delta.modeladaptation.home.authstatus.EmptyPlayabilityStateSelector
import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * The constructor parameters are not properties here; each is passed by name to ShowcaseModel,
 * which stores it, while categoryType and categoryTags keep the base's null defaults.
 */
class LeagueShowcaseModel (
    showcaseTitle: String,
    showcaseDescription: String,
    heroImage: AssetType,
    showcaseVideoItem: VideoItem,
    displayItem: ShowcaseDisplayType,
    showcaseType: ShowcaseType,
    showLogoUrl: String?,
    shouldShowPersonalizedShowcase: Boolean,
    personalizedShowcaseVideoModel: PersonalizedShowcaseVideoModel,
    trailerUrl: String?
) : ShowcaseModel(
    showcaseTitle = showcaseTitle, showcaseDescription = showcaseDescription,
    heroImage = heroImage, showcaseVideoItem = showcaseVideoItem, displayItem = displayItem,
    showcaseType = showcaseType, showLogoUrl = showLogoUrl, shouldShowPersonalizedShowcase = shouldShowPersonalizedShowcase,
    personalizedShowcaseVideoModel = personalizedShowcaseVideoModel, showcaseMetadata = "",
    networkLogo = AssetType.NoAsset, trailerUrl = trailerUrl
) {
    companion object {
        /**
         * One shared blank instance with empty strings, a NoAsset image, the EMPTY video item, no
         * display item, the NoShowcase type, and null logo and trailer URLs.
         */
        val empty = LeagueShowcaseModel("", "",
            AssetType.NoAsset, VideoItem.EMPTY, ShowcaseDisplayType.NoDisplayItem,
            ShowcaseType.NoShowcase, null, false,
            PersonalizedShowcaseVideoModel(VideoItem.EMPTY, false, EmptyPlayabilityStateSelector) ,
            null)
    }


    fun toDataString(): String? {
        // Shows heroImage through its asset value rather than the AssetType itself, and leaves out
        // the fixed metadata and network logo.
        return "LeagueShowcaseModel { showcaseTitle: $showcaseTitle showcaseDescription: $showcaseDescription " +
                "heroImage: ${heroImage.asset} " +
                "showcaseVideoItem: $showcaseVideoItem displayItem: $displayItem showcaseType: $showcaseType " +
                "showLogoUrl: $showLogoUrl shouldShowPersonalizedShowcase: $shouldShowPersonalizedShowcase " +
                "personalizedShowcaseVideoModel: $personalizedShowcaseVideoModel trailerUrl: $trailerUrl"
    }
}
