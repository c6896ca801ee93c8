/*
 * Adapts an EpisodeCollectionItem for display. Nullable fields are turned into safe defaults, and
 * the image and alt text are chosen by DisplayTemplate. Playback is set to resume or to watch from
 * the start, and visual content is compared so lists can be diffed. Every property is worked out
 * from item each time it is read, so no derived state is stored beyond the constructor arguments.
 */
package com.privoza.delta.home.episode

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.privoza.delta.home.video.VideoCollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

@StabilityInferred(parameters = 0)
class EpisodeCollectionViewModel(
    override val item: EpisodeCollectionItem,
    override val imageTargetWidthPx: Int,
    val displayTemplate: DisplayTemplate
) : VideoCollectionItemViewModel(item, imageTargetWidthPx) {

    val episodeSeriesTitle: String
        get() = item.seriesName ?: ""

    /**
     * All three parts must be present. For example, a null season becomes 0, so the subtext is
     * hidden even when the episode number and name are set.
     */
    val hasSubText: Boolean
        get() {
            return (item.seasonNumber ?: 0) > 0 &&
                episodeNumber > 0 &&
                !item.episodeName.isNullOrBlank()
        }

    val episodeSeasonNumber: Int
        get() = item.seasonNumber ?: 0

    val episodeNumber: Int
        get() = item.episodeNumber ?: 0

    val episodeTitle: String
        get() = item.episodeName ?: ""

    val networkUrl: String?
        get() = item.networkLogoUrl

    /**
     * Uses isNullOrEmpty, so a whitespace-only URL still counts as present.
     */
    val shouldShowInfo: Boolean
        get() = !item.detailScreenUrl.isNullOrEmpty()

    val displaySeasonInfo: Boolean
        // Defaults to true when the metadata doesn't provide a value
        get() = item.displaySeasonEpisodeMetaData ?: true

    /**
     * Derived from episodeSeriesTitle, so a null seriesName gives false.
     */
    val shouldShowTitle: Boolean
        get() = episodeSeriesTitle.isNotBlank()

    val seriesLogoUri: Uri?
        get() = getImageUriFromUrl(item.itemImages?.logoCenter)

    /**
     * Featured templates try videoPoster, then markPoster, then keyArtTabletPortrait. Only the
     * last of these may end up blank or null. STACKED falls back only on null, so a blank
     * videoList is kept rather than replaced by seriesList. Other templates try mainImage, then
     * seriesList, then videoList. A null itemImages gives a null url.
     */
    override val imageUri: Uri?
        get() {
            val itemImages = this.item.itemImages

            val url =
                when (displayTemplate) {
                    DisplayTemplate.FEATURED,
                    DisplayTemplate.FEATURED_POSTER ->
                        itemImages?.let {
                            when {
                                !it.videoPoster.isNullOrBlank() -> it.videoPoster
                                !it.markPoster.isNullOrBlank() -> it.markPoster
                                else -> it.keyArtTabletPortrait
                            }
                        }
                    DisplayTemplate.EPISODIC_SINGLE_SERIES -> itemImages?.videoList
                    DisplayTemplate.EPISODIC_MULTI_SERIES -> itemImages?.seriesList
                    DisplayTemplate.STACKED -> itemImages?.videoList ?: itemImages?.seriesList
                    else -> itemImages?.let {
                        when {
                            !it.mainImage.isNullOrBlank() -> it.mainImage
                            !it.seriesList.isNullOrBlank() -> it.seriesList
                            else -> it.videoList
                        }
                    }
                }

            return getImageUriFromUrl(url)
        }

    /**
     * The alt-text choice follows the image choice, except that the default branch, which STACKED
     * also uses, skips mainImage. The generated text is used when itemAltTexts is null or the
     * chosen entry is null, but not when that entry is blank. For example, title "Show", season 2,
     * episode 5 and name "Pilot" give "Show S2 E5 Pilot".
     */
    override val imageContentDescription: String?
        get() {
            val contentDescription =
                item.itemAltTexts?.let {
                    when (displayTemplate) {
                        DisplayTemplate.FEATURED,
                        DisplayTemplate.FEATURED_POSTER -> {
                            when {
                                !it.videoPoster.isNullOrBlank() -> it.videoPoster
                                !it.markPoster.isNullOrBlank() -> it.markPoster
                                else -> it.keyArtTabletPortrait
                            }
                        }
                        DisplayTemplate.EPISODIC_SINGLE_SERIES -> it.videoList
                        DisplayTemplate.EPISODIC_MULTI_SERIES -> it.seriesList
                        else -> if (!it.seriesList.isNullOrBlank()) {
                            it.seriesList
                        } else {
                            it.videoList
                        }
                    }
                }
                    ?: "${item.title} S${item.seasonNumber} E${item.episodeNumber} ${item.episodeName}"
            return contentDescription
        }

    override fun hasValidPlaybackUrl(): Boolean =
        !(item.playerScreenUrl.isNullOrEmpty())

    /**
     * A positive value from resumeProgress() picks OnDemandResume with that value as the resume
     * point. Zero or a negative value picks OnDemandWatch, which has no resume point.
     */
    override val playbackTypeWithData: PlaybackTypeWithData get() {
        val resumeProgress = resumeProgress()
        return if (resumeProgress > 0L) {
            PlaybackTypeWithData.OnDemand.OnDemandResume(
                url = item.playerScreenUrl,
                resumePoint = resumeProgress,
                itemId = item.id,
                audioOnly = item.audioOnly,
                network = item.network,
                freewheelSiteSection = item.videoItem.freewheelSiteSection
            )
        } else {
            PlaybackTypeWithData.OnDemand.OnDemandWatch(
                url = item.playerScreenUrl,
                itemId = item.id,
                audioOnly = item.audioOnly,
                network = item.network,
                freewheelSiteSection = item.videoItem.freewheelSiteSection
            )
        }
    }

    /**
     * Both the parent check and every listed field must match. If other is not an
     * EpisodeCollectionViewModel, the let yields null, and comparing that with true gives false.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
        super.areVisualRepresentationsTheSame(other) &&
            (other as? EpisodeCollectionViewModel)?.let {
                (it.episodeSeriesTitle == episodeSeriesTitle) &&
                    (it.episodeTitle == episodeTitle) &&
                    (it.shouldShowInfo == shouldShowInfo) &&
                    (it.episodeSeasonNumber == episodeSeasonNumber) &&
                    (it.episodeNumber == episodeNumber) &&
                    (it.item.itemImages == item.itemImages) &&
                    (it.item.isUserAuthEntitled == item.isUserAuthEntitled)
            } == true
}
