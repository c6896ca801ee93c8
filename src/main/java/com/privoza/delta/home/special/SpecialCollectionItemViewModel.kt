/*
 * Adds series and network details to a video collection item and picks its art by display
 * template. FEATURED and FEATURED_POSTER prefer the mark poster, then the tablet-portrait key art.
 * Other templates use the series-list image unless it is null or blank, and then the video-list
 * image. Playback resumes when resumeProgress() is positive and otherwise starts a plain on-demand
 * watch.
 */
package com.privoza.delta.home.special

import android.net.Uri
import com.privoza.delta.home.video.VideoCollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.SpecialCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

class SpecialCollectionItemViewModel(
    override val item: SpecialCollectionItem,
    override val imageTargetWidthPx: Int,
    val displayTemplate: DisplayTemplate
) : VideoCollectionItemViewModel(item, imageTargetWidthPx) {

    val seriesTitle: String
        get() = item.seriesName ?: ""

    val seriesLogoUri: Uri?
        get() = getImageUriFromUrl(item.itemImages?.logoCenter)

    val networkLogo: String
        get() = item.networkLogoUrl ?: ""

    /**
     * A missing release year yields an empty subtitle, and that subtitle also feeds the alt-text
     * fallback.
     */
    val subtitle: String
        get() = item.releaseYear.orEmpty()

    override val imageUri: Uri? get() = getImageUriFromUrl(
        when (displayTemplate) {
            DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER ->
                item.itemImages?.markPoster ?: item.itemImages?.keyArtTabletPortrait
            else -> if (item.itemImages?.seriesList.isNullOrBlank()) item.itemImages?.videoList else item.itemImages?.seriesList
        }
    )

    /**
     * If the item has no alt texts, the text becomes title, a space and the subtitle. With no
     * release year this leaves a trailing space.
     */
    override val imageContentDescription: String? get() = item.itemAltTexts?.let { itemAltText ->
        when (displayTemplate) {
            DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> itemAltText.markPoster
                ?: itemAltText.keyArtTabletPortrait
            else -> if (itemAltText.seriesList.isNullOrBlank()) itemAltText.videoList else itemAltText.seriesList
        }
    } ?: "${title} $subtitle"

    /**
     * resumeProgress() is called twice, once for the check and once for resumePoint. Both calls
     * are expected to return the same positive value.
     */
    override val playbackTypeWithData: PlaybackTypeWithData get() = if (resumeProgress() > 0) {
        PlaybackTypeWithData.OnDemand.OnDemandResume(
            item.playerScreenUrl,
            item.audioOnly,
            item.network,
            resumePoint = resumeProgress(),
            itemId = item.id,
            freewheelSiteSection = item.videoItem.freewheelSiteSection
        )
    } else {
        PlaybackTypeWithData.OnDemand.OnDemandWatch(
            item.playerScreenUrl,
            item.audioOnly,
            item.network,
            itemId = item.id,
            freewheelSiteSection = item.videoItem.freewheelSiteSection
        )
    }
}
