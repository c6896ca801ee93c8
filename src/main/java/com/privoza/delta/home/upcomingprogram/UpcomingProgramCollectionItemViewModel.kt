/*
 * Presents an upcoming program, which has no playback, as a collection item. For an episode, the
 * title is the series name followed by an optional " S<n> E<n>" suffix; anything else keeps the
 * parent's title. The start date is formatted as month and day, and the details overlay arguments
 * are adapted from this model. Image and alt-text selection match the featured and non-featured
 * rules of the other collection items. The badge label defaults to the upcoming string resource.
 */
package com.privoza.delta.home.upcomingprogram

import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsAdapter
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsModel
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

class UpcomingProgramCollectionItemViewModel(
    override val item: UpcomingProgramCollectionItem,
    override val imageTargetWidthPx: Int,
    override val stringProvider: StringProvider,
    private val dateFormatter: DateFormatter,
    val displayTemplate: DisplayTemplate
) : CollectionItemViewModel(item, imageTargetWidthPx, stringProvider) {

    val networkLogoUrl: String?
        get() = item.networkLogoUrl

    val seriesLogoUri: Uri?
        get() = getImageUriFromUrl(item.itemImages?.logoCenter)

    override val playbackTypeWithData: PlaybackTypeWithData get() {
        // Upcoming programs cannot be played yet, so no playback data is supplied.
        return PlaybackTypeWithData.Empty
    }

    // Only episodes with a known, non-sporting-event series type count as episodes
    val isEpisode: Boolean
        get() = CollectionItemType.VideoType.EPISODE == CollectionItemType.VideoType.from(item.videoType ?: "") &&
            item.seriesType.let { it != null && CollectionItemType.SeriesType.SPORTING_EVENT != CollectionItemType.SeriesType.from(it) }

    override val title: String get() {
        return StringBuilder().apply {
            if (isEpisode) {
                append(item.seriesName)
                // The season and episode suffix is added only when the flag is exactly true; null
                // counts as false.
                if (item.displaySeasonEpisodeMetaData == true) {
                    append(addProgramEpisodeSeasonData(item))
                }
            } else {
                append(super.title)
            }
        }.toString()
    }

    @VisibleForTesting
    fun addProgramEpisodeSeasonData(item: UpcomingProgramCollectionItem): String = StringBuilder().apply {
        // Null or non-positive numbers are left out. For example, season 3 episode 5 gives " S3
        // E5", season 2 with episode 0 gives " S2", and both null give an empty string.
        val season = item.seasonNumber ?: 0
        val episode = item.episodeNumber ?: 0
        if (season > 0) {
            append(" S" + item.seasonNumber)
        }
        if (episode > 0) {
            append(" E" + item.episodeNumber)
        }
    }.toString()

    /**
     * Empty when the item has no start date.
     */
    val date: String
        get() = item.startDate?.let { dateFormatter.formatUpcomingDate(it, DateFormatter.MONTH_DAY_DATE_FORMAT) } ?: ""

    /**
     * A new adapter is created on every access and reads this model's current values.
     */
    val detailsNavigationArgs: UpcomingProgramDetailsModel
        get() = UpcomingProgramDetailsAdapter(stringProvider).adapt(this)

    override val imageUri: Uri? get() = getImageUriFromUrl(
        when (displayTemplate) {
            DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER ->
                item.itemImages?.markPoster ?: item.itemImages?.keyArtTabletPortrait
            else -> if (item.itemImages?.seriesList.isNullOrBlank()) item.itemImages?.videoList else item.itemImages?.seriesList
        }
    )

    /**
     * Without alt texts, the fallback is the title, a space and the formatted date, so an episode
     * reads like its series name, suffix and date.
     */
    override val imageContentDescription: String get() = item.itemAltTexts?.let { itemAltText ->
        when (displayTemplate) {
            DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> itemAltText.markPoster
                ?: itemAltText.keyArtTabletPortrait
            else -> if (itemAltText.seriesList.isNullOrBlank()) itemAltText.videoList else itemAltText.seriesList
        }
    } ?: "${title} $date"

    override val contentBadgeLabel: String get() {
        // Passes the item's label, or an empty string when it is missing, together with the
        // upcoming-badge resource.
        return stringProvider.getString(item.contentBadgeLabel ?: "", R.string.content_badge_label_upcoming)
    }

    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        // Equal only when the parent comparison holds, the other model is also an upcoming-program
        // model, and both wrap equal items.
        return super.areVisualRepresentationsTheSame(other) &&
            other is UpcomingProgramCollectionItemViewModel &&
            other.item == item
    }
}
