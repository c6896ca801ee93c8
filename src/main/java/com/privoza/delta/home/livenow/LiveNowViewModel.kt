/*
 * Turns a LiveNowCollectionItem into the display and playback values that LiveNowViewHolder reads
 * when it binds a live-now card. Every property is a getter, so each read recomputes its value
 * from item, displayTemplate and stringProvider, and nothing is cached. displayTemplate decides
 * which artwork and alt text are used. name and formattedMetadata fill the card text and also form
 * the fallback content description. playbackTypeWithData and playbackBundle describe what the
 * card's click starts, with EPG-eligible items instead going through the live tab deep link in the
 * holder.
 */
package com.privoza.delta.home.livenow

import android.net.Uri
import android.os.Bundle

import androidx.core.os.bundleOf

import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.video.VideoCollectionItemViewModel
import com.privoza.delta.modeladaptation.home.adapter.INVALID_START_DATE
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 * @property [item] the [LiveNowCollectionItem] instance.
 * @property [imageTargetWidthPx] the desired width of the image in pixels.
 * @property [stringProvider] [StringProvider] instance.
 * @property [displayTemplate] the [DisplayTemplate] object which helps to get the
 * appropriate image for different widget types.
 */
class LiveNowViewModel constructor(
    override val item: LiveNowCollectionItem,
    override val imageTargetWidthPx: Int,
    override val stringProvider: StringProvider,
    val displayTemplate: DisplayTemplate
) : VideoCollectionItemViewModel(item, imageTargetWidthPx) {

    val seriesLogoUri: Uri?
        get() {
            val itemImages = item.itemImages
            val imageUrl = itemImages?.logoCenter
            return getImageUriFromUrl(imageUrl)

        }

    override val imageUri: Uri? get() {
        val itemImages = item.itemImages
        // Featured templates try markPoster, then keyArtTabletPortrait. Other templates use
        // seriesList unless it is null or blank, then videoList. For example, FEATURED with a null
        // markPoster gives the portrait key art.
        val imageUrl = when (displayTemplate) {
            DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> itemImages?.markPoster
                ?: itemImages?.keyArtTabletPortrait
            else -> itemImages?.seriesList.takeIf { !it.isNullOrBlank() }
                ?: itemImages?.videoList
        }
        return getImageUriFromUrl(imageUrl)
    }

    override val imageContentDescription: String? get() {
        val itemAltTexts = item.itemAltTexts
        // The fallback "name formattedMetadata" is used both when itemAltTexts is null and when
        // the alt text chosen for the template is null, because a null result from let also
        // reaches the elvis.
        return itemAltTexts?.let {
            when (displayTemplate) {
                DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> it.markPoster ?: it.keyArtTabletPortrait
                else -> it.seriesList.takeIf { content -> !content.isNullOrBlank() } ?: it.videoList
            }
        } ?: "$name $formattedMetadata"
    }

    /**
     * A missing network logo URL becomes an empty string, so callers never get null.
     */
    val network: String
        get() = item.networkLogoUrl ?: ""

    val affiliateFallback: String
        get() {
            // Only null or empty affiliate URLs fall back to the network URL. A value made only of
            // spaces is still returned as the affiliate logo.
            return if (!item.affiliateLogoUrl.isNullOrEmpty()) {
                item.affiliateLogoUrl ?: ""
            } else {
                item.networkLogoUrl ?: ""
            }
        }

    /**
     * Both conditions must hold. When they do, the holder's click handler opens the live tab deep
     * link by call sign instead of sending playback analytics and the click callback.
     */
    fun shouldPlayInEpg(): Boolean = item.isUserInMarket && !item.callSign.isNullOrBlank()

    val epgPlaybackBundle: Bundle
        get() {
            return bundleOf("call_sign" to item.callSign)
        }

    val name: String
        get() {
            val seriesName = item.seriesName ?: ""
            // The suffix is added only when the flag is set and all three counts are positive.
            // Series "News" with season 2 and episode 5 gives "News - S2 E5", while season 0 gives
            // just "News".
            return if (item.showSeasonEpisodeMetaData && item.fullEpisodeCount > 0 && item.season > 0 && item.episode > 0) {
                seriesName + " - S" + item.season + " E" + item.episode
            } else {
                seriesName
            }
        }

    /** Return formatted metadata of the item in the format: Start Time • Duration */
    val formattedMetadata: String
        get() {
            // Blank parts are skipped, so the bullet separator only appears between two real
            // values. With only a start time the result is that time alone, and with neither part
            // it is an empty string.
            val metadata = mutableListOf<String>()
            val startTime = formattedStartTime
            if (startTime.isNotBlank()) {
                metadata.add(startTime)
            }

            val duration = formattedDuration
            if (duration.isNotBlank()) {
                metadata.add(duration)
            }
            return metadata.joinToString(separator = " \u2022 ")
        }

    /** Return formatted start time for TV */
    private val formattedStartTime: String
        get() = TimeFormatter.formatTime(item.startDate ?: INVALID_START_DATE)

    /** Format item's duration */
    private val formattedDuration: String
        get() = TimeFormatter.formatDuration(item.durationInSeconds ?: 0.0)

    /**
     * A missing percentWatched reads as 0, and the holder still makes the bookmark bar visible.
     */
    val progress: Int
        get() = item.percentWatched ?: 0

    /**
     * @return the [PlaybackTypeWithData] instance associated with the [item] item.
     */
    override val playbackTypeWithData: PlaybackTypeWithData get() {
        // Restart rights select the variant that also carries the restart URL and the time-shift
        // flag. Both variants share the live URL, audio flag, network, id and site section.
        return (if (item.isLiveRestartPossible) {
            PlaybackTypeWithData.LiveEdge.LiveEdgeWithRestartRights(
                item.restartPlayerScreenUrl,
                item.restartIsTimeShiftedLiveStream,
                item.livePlayerScreenUrl,
                item.audioOnly,
                network = item.network,
                videoId = item.id,
                freewheelSiteSection = item.videoItem.freewheelSiteSection
            )
        } else {
            PlaybackTypeWithData.LiveEdge.LiveEdgeWithNoRestartRights(
                item.livePlayerScreenUrl,
                item.audioOnly,
                network = item.network,
                videoId = item.id,
                freewheelSiteSection = item.videoItem.freewheelSiteSection
            )
        }).let { playbackTypeWithData ->
            if (getVideoPlayabilityState() is PlayabilityState.Locked) {
                // A locked item keeps its chosen live-edge type inside AuthPrompt, so playback can
                // proceed with it once the prompt is passed.
                PlaybackTypeWithData.AuthPrompt(playbackTypeWithData)
            } else {
                playbackTypeWithData
            }
        }
    }

    override val contentBadgeLabel: String get() =
        stringProvider.getString(R.string.badge_liveText)

    /**
     * @return the item's collection title
     */
    fun getCollectionTitle(): String {
        return item.collectionItemMetadata?.collectionTitle ?: ""
    }

    /**
     * @return the index of the collection which contains the item.
     */
    fun getCollectionIndex(): Int {
        // -1 stands for missing collection metadata here and in the item index below.
        return item.collectionItemMetadata?.collectionPosition ?: -1
    }

    /**
     * @return the index of the item inside the collection.
     */
    fun getCollectionItemIndex(): Int {
        return item.collectionItemMetadata?.collectionItemPosition ?: -1
    }

    override val playbackBundle: Bundle get() {
        // Live fields are merged into the parent's bundle with putAll, so any parent key with the
        // same name is overwritten. start_date becomes 0 when missing, and page_video_uid falls
        // back to showCode when uId is null.
        val bundle = super.playbackBundle
        bundle.putAll(
            bundleOf(
                "call_sign" to item.callSign,
                "is_restricted_content" to item.videoItemAuthorizationMetadata?.isRestrictedContent,
                "is_user_entitled" to item.videoItemAuthorizationMetadata?.isUserEntitled,
                "has_authorization_error" to item.videoItemAuthorizationMetadata?.hasAuthorizationError,
                "start_date" to (item.startDate?.time ?: 0L),
                "network_logo" to item.networkLogoUrl,
                "sport_tag" to item.sportTag,
                "name" to item.title,
                "display_subtext" to item.displaySubtext,
                "actors_list" to item.actorsList,
                "metadata" to item.metadata,
                "description" to item.description,
                "series_name" to item.seriesName,
                "video_type" to item.videoType,
                "id" to item.id,
                "page_video_uid" to (item.uId ?: item.showCode)
            )
        )
        return bundle
    }
}
