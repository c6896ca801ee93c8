/*
 * Adapts a SeriesCollectionItem for a collection tile: the display template chooses which image
 * and alt text the tile gets, the subtitle is built from the item's season and episode data, and
 * areVisualRepresentationsTheSame tells whether two models would draw the same. Every getter reads
 * the item on each call, so nothing is cached.
 */
package com.privoza.delta.home.series

import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel

import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

@StabilityInferred(parameters = 0)
class SeriesCollectionViewModel(
    override val item: SeriesCollectionItem,
    override val imageTargetWidthPx: Int,
    override val stringProvider: StringProvider,
    val displayTemplate: DisplayTemplate
) : CollectionItemViewModel(item, imageTargetWidthPx, stringProvider) {

    override val title: String get() = item.title ?: ""

    /**
     * Stacked tiles use the series-list art, featured tiles use the poster with the tablet
     * portrait key art as fallback, and other templates use the plain thumbnail; a null URL is
     * passed on to getImageUriFromUrl as is.
     */
    override val imageUri: Uri? get() = getImageUriFromUrl(
        when (displayTemplate) {
            DisplayTemplate.STACKED -> item.itemImages?.seriesList
            DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> item.itemImages?.markPoster ?: item.itemImages?.keyArtTabletPortrait
            else -> item.thumbnailUrl
        }
    )

    /**
     * When the template's alt text is missing, the raw item title is used, so the result is null
     * only if both are missing.
     */
    override val imageContentDescription: String? get() {
        return when (displayTemplate) {
            DisplayTemplate.STACKED -> item.itemAltTexts?.seriesList
            DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> item.itemAltTexts?.markPoster ?: item.itemAltTexts?.keyArtTabletPortrait
            else -> item.itemAltTexts?.seriesList
        } ?: item.title
    }

    fun getNetwork(): String = item.networkId ?: ""

    fun getNetworkLogoUrl(): String? = item.networkLogoUrl
    /**
     * A missing value on either item is compared as its default ("" for texts, 0 for counts and
     * false, true for the flags).
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        val thumbnailUrl = item.thumbnailUrl ?: ""

        // The parent check runs first; the smart cast on other makes its item readable in the
        // comparisons below.
        if (!super.areVisualRepresentationsTheSame(other) || other !is SeriesCollectionViewModel) {
            return false
        }
        return (other.item.thumbnailUrl ?: "").contentEquals(thumbnailUrl) &&
            (other.item.episodeCount ?: 0) == item.episodeCount ?: 0 &&
            other.seasonCount == seasonCount &&
            other.title.contentEquals(title) &&
            other.getNetwork().contentEquals(getNetwork()) &&
            (other.item.isUserAuthEntitled ?: false) == item.isUserAuthEntitled ?: false &&
            (other.item.displaySeasonEpisodeMetaData ?: true) == item.displaySeasonEpisodeMetaData ?: true
    }

    /**
     * Represents the season episode information in the "N seasons, M episodes" form.
     */
    fun getSubtitle(): String {
        // Only an explicit false hides the subtitle; a null flag still shows it.
        if (item.displaySeasonEpisodeMetaData == false) {
            return ""
        }

        return when {
            // A movie variant takes precedence over a special variant when both flags are set.
            item.isMovieVariant -> movieVariantSubtitle()
            item.isSpecialVariant -> specialVariantSubtitle()
            else -> seriesSubtitle()
        }
    }

    private fun movieVariantSubtitle(): String {
        // A null or non-positive release year gives an empty subtitle instead of a number.
        return if (item.releaseYear ?: 0 > 0) {
            item.releaseYear.toString()
        } else {
            ""
        }
    }

    private fun seriesSubtitle(): String {
        // Missing season and episode counts are passed as 0, which the composer leaves out of the
        // text.
        return SeriesMetadataComposer.composeSeasonsAndEpisodes(
            currentSeason = item.currentSeason,
            numberOfSeasons = seasonCount,
            numberOfEpisodes = fullEpisodeCount,
            stringProvider = stringProvider
        )
    }

    private fun specialVariantSubtitle(): String {
        return ""
    }

    private val seasonCount: Int
        get() {
            return item.seasonCount ?: 0
        }

    private val fullEpisodeCount: Int
        get() {
            return item.episodeCount ?: 0
        }

    fun canShowDetail(): Boolean {
        // A blank or missing detail URL disables the thumbnail tap.
        return !item.detailScreenUrl.isNullOrBlank()
    }

    override val playbackTypeWithData: PlaybackTypeWithData get() {
        return PlaybackTypeWithData.Empty
    }

    fun getSeriesLogoUri(): Uri? = getImageUriFromUrl(item.itemImages?.logoCenter)
}
