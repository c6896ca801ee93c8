/*
 * Adapts a clip item into display values for the clip card. Text falls back to empty strings. The
 * subtitle is built differently for local clips. The image and its alt text are picked from the
 * same ordered slots, and the choice depends on the display template. It also supplies the
 * on-demand watch data used for playback and extends the parent's diff check with title and series
 * name.
 */
package com.privoza.delta.home.videoclip

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.home.video.VideoCollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.ClipCollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.valroto.playbacktypemodels.PlaybackTypeWithData

class VideoClipViewModel(
    override val item: ClipCollectionItem,
    override val imageTargetWidthPx: Int,
    override val stringProvider: StringProvider,
    private val dateFormatter: DateFormatter,
    private val displayTemplate: DisplayTemplate
) : VideoCollectionItemViewModel(item, imageTargetWidthPx, stringProvider) {

    /**
     * Adds title and series name on top of the parent's progress, duration, entitlement and
     * bookmark comparison.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        return super.areVisualRepresentationsTheSame(other)
                && other is VideoClipViewModel
                && other.title == this.title
                && other.getVideoClipSeriesTitleText() == this.getVideoClipSeriesTitleText()
    }

    /**
     * A missing title binds as an empty string.
     */
    override val title: String get() = item.title ?: ""

    fun getVideoClipSeriesTitleText(): String = item.seriesName ?: ""

    fun getSubtitleText(): String {
        // Only LOCAL_CLIPS builds headline and date text. Every other type shows the series name.
        return when (CollectionItemsType.getCollectionType(item.collectionType ?: "")) {
            CollectionItemsType.LOCAL_CLIPS -> {
                // The LOCAL_IN_MARKET template drops the headline entirely.
                val headline = if (displayTemplate == DisplayTemplate.LOCAL_IN_MARKET) {
                    null
                } else {
                    item.headline ?: ""
                }

                // Without an original air date the time part is empty.
                val timeSinceDate: String = item.originalAirDate?.let { originalAirDate ->
                    dateFormatter.formatTimeSinceDate(originalAirDate)
                } ?: ""

                val subtitleText = StringBuilder()
                headline?.let {
                    if (headline.isNotBlank()) {
                        subtitleText.append(headline)
                    }
                }

                // The separator appears only when both parts are non-blank. Headline H with time T
                // gives "H • T". A blank headline gives just "T", and a blank time gives just "H".
                if (subtitleText.isNotBlank() && timeSinceDate.isNotBlank()) {
                    subtitleText.append(" • ")
                }

                subtitleText.append(timeSinceDate).toString()
            }
            else -> {
                item.seriesName ?: ""
            }
        }
    }

    fun getNetworkLogo() = item.networkLogoUrl

    /**
     * The !! throws NullPointerException when durationInSeconds is null.
     */
    fun getDuration(): String = TimeFormatter.secondsToTimeString(item.durationInSeconds!!.toLong())

    override val imageUri: Uri? get() {
        // Featured templates prefer the poster and then portrait tablet key art. A missing image
        // set yields a null URL in every branch.
        val imageUrl = when (displayTemplate) {
            DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> {
                item.itemImages?.let { itemImages ->
                    itemImages.markPoster ?: itemImages.keyArtTabletPortrait
                }
            }
            else -> {
                // fall back through series list, video list and still images
                item.itemImages?.let { itemImages ->
                    itemImages.seriesList ?: itemImages.videoList ?: itemImages.still
                }
            }
        }
        return getImageUriFromUrl(imageUrl)
    }

    override val imageContentDescription: String? get() {
        // Uses the same slot order as imageUri, so the alt text describes the chosen image slot.
        val imageContentDescription: String? = when (displayTemplate) {
            DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> {
                item.itemAltTexts?.let { itemAltTexts ->
                    itemAltTexts.markPoster ?: itemAltTexts.keyArtTabletPortrait
                }
            }
            else -> {
                // fall back through series list, video list and still alt texts
                item.itemAltTexts?.let { itemAltTexts ->
                    itemAltTexts.seriesList ?: itemAltTexts.videoList ?: itemAltTexts.still
                }
            }
        }

        // When no alt text exists, the title and subtitle are joined with a space. Title "Clip"
        // and subtitle "News" give "Clip News".
        return when {
            imageContentDescription != null -> imageContentDescription
            else -> "${title} ${getSubtitleText()}"
        }
    }

    /**
     * A new on-demand watch value is built from the item's fields on every access.
     */
    override val playbackTypeWithData: PlaybackTypeWithData get() {
        return PlaybackTypeWithData.OnDemand.OnDemandWatch(
            url = item.playerScreenUrl,
            audioOnly = item.audioOnly,
            network = item.network,
            itemId = item.id,
            freewheelSiteSection = item.videoItem.freewheelSiteSection
        )
    }

    /**
     * Always reads the centred logo, whatever the template. The view holder uses it for the
     * featured series title.
     */
    fun getClipLogoUri(): Uri? = getImageUriFromUrl(item.itemImages?.logoCenter)
}
