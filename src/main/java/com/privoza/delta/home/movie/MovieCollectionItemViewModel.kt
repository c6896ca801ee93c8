/*
 * Presents a MovieCollectionItem to home collection rows. It picks the image URL and alt text
 * according to the display template, builds a year-and-duration subtitle, and chooses between
 * resume and fresh on-demand playback. The view holder reads imageUri, imageContentDescription,
 * networkLogo and getFormattedMovieSubtitle during bind. These values are computed from item on
 * every access and are not cached.
 */
package com.privoza.delta.home.movie

import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel

import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.video.VideoCollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.MovieCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

import java.util.Locale

@StabilityInferred(parameters = 0)
class MovieCollectionItemViewModel constructor(
    item: MovieCollectionItem,
    protected override val imageTargetWidthPx: Int,
    val displayTemplate: DisplayTemplate,
    protected override val stringProvider: StringProvider
) : VideoCollectionItemViewModel(item, imageTargetWidthPx) {

    override val item: MovieCollectionItem = item

    /**
     * This is used for diffing. Two models match only if the base check passes, the other model is
     * also a movie model, and title, release year, logo URL and entitlement are equal. Changes to
     * other fields do not count as a visual change.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        return if (super.areVisualRepresentationsTheSame(other) && other is MovieCollectionItemViewModel) {
            other.item.let {
                it.title == item.title
                        && it.releaseYear == item.releaseYear
                        && it.networkLogoUrl == item.networkLogoUrl
                        && it.isUserAuthEntitled == item.isUserAuthEntitled
            }
        } else {
            false
        }
    }

    override val imageUri: Uri? get() {
        // The series list image is used only when it is non-blank. For example, "  " falls back to
        // videoList.
        val useSeriesList = item.itemImages?.seriesList != null && item.itemImages?.seriesList?.isNotBlank() == true
        var selectedImageUrl: String? = if (useSeriesList) item.itemImages?.seriesList else item.itemImages?.videoList

        when (displayTemplate) {
            DisplayTemplate.FEATURED,
            DisplayTemplate.FEATURED_POSTER -> {
                // Featured templates ignore the list choice made above. If both markPoster and
                // keyArtTabletPortrait are null, the URL is null even when seriesList is set.
                selectedImageUrl = item.itemImages?.markPoster ?: item.itemImages?.keyArtTabletPortrait
            }
            else -> {}
        }

        return getImageUriFromUrl(selectedImageUrl)
    }

    override val imageContentDescription: String? get() {
        val useSeriesList = item.itemAltTexts?.seriesList != null && item.itemAltTexts?.seriesList?.isNotBlank() == true
        var altTitle: String? = if (useSeriesList) {
            item.itemAltTexts?.seriesList
        } else {
            item.itemAltTexts?.videoList
        }

        when (displayTemplate) {
            DisplayTemplate.FEATURED,
            DisplayTemplate.FEATURED_POSTER -> {
                altTitle = item.itemAltTexts?.markPoster ?: item.itemAltTexts?.keyArtTabletPortrait
            }
            else -> {}
        }
        // With no alt text, the description becomes the title, then a space, then the formatted
        // subtitle.
        return altTitle ?: "$title ${getFormattedMovieSubtitle()}"
    }


    /**
     * A null or empty player URL counts as invalid.
     */
    override fun hasValidPlaybackUrl(): Boolean = item.playerScreenUrl.isNullOrEmpty().not()

    /**
     * A missing logo URL is returned as an empty string.
     */
    val networkLogo: String
        get() = item.networkLogoUrl ?: ""

    /**
     * Returns the movie time formatted to a string respecting the given movie time format resource [movieTimeFormatRes].
     * By default, this function has an implementation that will use string resource R.string.movie_year_and_time_format.
     */
    fun getFormattedMovieSubtitle(
        movieTimeFormatRes: Int = R.string.movie_year_and_time_format
    ): String {
        // Locale.US keeps the number formatting the same on every device locale. A missing
        // duration is formatted as 0.0 seconds.
        return String.format(
            Locale.US,
            stringProvider.getString("movie_subTitleText", movieTimeFormatRes),
            item.releaseYear,
            TimeFormatter.formatDuration(item.durationInSeconds ?: 0.0)
        )
    }

    override val playbackTypeWithData: PlaybackTypeWithData get() {
        // Any positive resume progress gives a resume playback at that point. Zero or a negative
        // value starts a fresh watch.
        return if (resumeProgress() > 0) {
            PlaybackTypeWithData.OnDemand.OnDemandResume(
                url = item.playerScreenUrl,
                audioOnly = item.audioOnly,
                network = item.network,
                itemId = item.id,
                freewheelSiteSection = item.videoItem.freewheelSiteSection,
                resumePoint = resumeProgress()
            )
        } else {
            PlaybackTypeWithData.OnDemand.OnDemandWatch(
                url = item.playerScreenUrl,
                audioOnly = item.audioOnly,
                network = item.network,
                itemId = item.id,
                freewheelSiteSection = item.videoItem.freewheelSiteSection,
            )
        }
    }
}
