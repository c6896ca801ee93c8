/*
 * Holds the values of one showcase as read-only properties, which subclasses fill through named
 * constructor arguments. The companion object supplies a blank instance.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model

import com.privoza.delta.modeladaptation.detailscreen.model.AssetType
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.ShowcaseDisplayType
import com.privoza.delta.modeladaptation.detailscreenredesign.model.PersonalizedShowcaseVideoModel
import com.privoza.delta.modeladaptation.home.authstatus.EmptyPlayabilityStateSelector
import com.privoza.delta.network.model.shared.item.VideoItem

import java.util.ArrayList

/**
 * Category fields default to null, so callers that skip them, such as none below, pass only the
 * first twelve arguments.
 */
open class ShowcaseModel (
    val showcaseTitle: String,
    val showcaseMetadata: String,
    val showcaseDescription: String,
    val networkLogo: AssetType,
    val heroImage: AssetType,
    val showcaseVideoItem: VideoItem,
    val displayItem: ShowcaseDisplayType,
    val showcaseType: ShowcaseType,
    val showLogoUrl: String?,
    val shouldShowPersonalizedShowcase: Boolean,
    val personalizedShowcaseVideoModel: PersonalizedShowcaseVideoModel,
    val trailerUrl: String?,
    val categoryType: String? = null,
    val categoryTags: ArrayList<String>? = null
) {
    companion object {
        /**
         * The arguments are positional: the three empty strings fill title, metadata and
         * description, the two NoAsset values fill networkLogo and then heroImage, and the final
         * null is trailerUrl.
         */
        val none = ShowcaseModel("", "", "",
            AssetType.NoAsset, AssetType.NoAsset, VideoItem.EMPTY, ShowcaseDisplayType.NoDisplayItem,
            ShowcaseType.NoShowcase, null, false,
            PersonalizedShowcaseVideoModel(VideoItem.EMPTY, false, EmptyPlayabilityStateSelector),
            null)
    }
}
