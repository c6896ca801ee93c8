/*
 * Derives what a season tile shows from a SeasonCollectionItem. At construction, a missing season
 * count becomes 0 and a missing headline becomes an empty string. The title, the diff check and
 * the detail bundle are then built from those normalized values. Image URI, alt text and
 * navigation bundle are getters recomputed from the item on each read. The playback type is always
 * Empty.
 */
package com.privoza.delta.home.season

import android.net.Uri
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.SeasonCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 * ViewModel for season collection item
 */
class SeasonCollectionViewModel(
    override val item: SeasonCollectionItem,
    override val imageTargetWidthPx: Int,
    override val stringProvider: StringProvider
) : CollectionItemViewModel(
    item = item,
    imageTargetWidthPx = imageTargetWidthPx,
    stringProvider = stringProvider
) {

    private val seasonCount = item.seasonCount ?: 0

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val headline = item.headline ?: ""

    val hasSeasons = seasonCount > 0

    val networkLogoUrl = item.networkLogoUrl ?: ""

    /**
     * A non-blank headline wins. Otherwise, with a count of 3 the title is the localized season
     * label plus " 3", and with a count of 0 it is null.
     */
    val seasonTitle: String? = if (headline.isBlank()) {
        if (hasSeasons) {
            stringProvider.getString("global_seasonLabel", R.string.global_season) + " " + seasonCount.toString()
        } else {
            null
        }
    } else {
        headline
    }

    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        val thisHeadline = item.headline ?: ""
        val superResult = super.areVisualRepresentationsTheSame(other)

        // Equal only when the base check passes, the other is also a season model, and both the
        // counts and the headlines match.
        return if (superResult && other is SeasonCollectionViewModel) {
            val otherSeasonCount = other.seasonCount
            // Both sides map a missing count to 0 and a missing headline to "" before comparing.
            if (otherSeasonCount == this.seasonCount) {
                val otherHeadline = other.headline
                if (otherHeadline.contentEquals(thisHeadline)) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        } else {
            false
        }
    }

    override val imageUri: Uri?
        get() {
            // autoPlayStill is used unless it is null or blank. After that seriesList is tried,
            // and an empty string is handed to getImageUriFromUrl when both are missing.
            val imageUrl = if (item.itemImages?.autoPlayStill.isNullOrBlank()) {
                item.itemImages?.seriesList
            } else {
                item.itemImages?.autoPlayStill
            } ?: ""

            return getImageUriFromUrl(imageUrl)
        }

    override val imageContentDescription: String?
        get() {
            // Unlike the image, a blank seriesList alt text is still returned; only a null one
            // falls through to the title.
            return item.itemAltTexts?.autoPlayStill?.takeIf { it.isNotBlank() }
                ?: item.itemAltTexts?.seriesList
                ?: item.title
        }

    override val infoIconClickEventNavigationBundle: Bundle
        get() {
            return bundleOf(
                "ARG_DATA" to (item.detailScreenUrl ?: ""),
                "season_number" to seasonCount,
                "ref_id" to contentId
            )
        }

    override val playbackTypeWithData: PlaybackTypeWithData
        get() = PlaybackTypeWithData.Empty

}
