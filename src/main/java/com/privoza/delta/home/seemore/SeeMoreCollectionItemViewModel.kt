/*
 * Turns a see-more collection item into a row tile whose only real output is where a tap leads.
 * The tile has no image or playback of its own. navigationInfo is worked out again on each read
 * and chooses between two targets: the delegate's play-all CTA, or a find-screen navigation that
 * carries the item's panel id and filter name.
 */
package com.privoza.delta.home.seemore

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.model.CollectionCtaType
import com.privoza.delta.home.foundation.viewmodel.CollectionCtaNavigationInfoDelegate
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.SeeMoreCollectionItem
import com.privoza.delta.utilities.deeplink.CtaInfo
import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 * The see-more tile at the end of a row. It opens the find screen on the tile's panel and filter;
 * a local clips row whose tile names no panel plays the row's first video instead.
 */
class SeeMoreCollectionItemViewModel(
    private val seeMoreCollectionItem: SeeMoreCollectionItem,
    imageTargetWidthInPixels: Int,
    private val navigationInfoDelegate: CollectionCtaNavigationInfoDelegate
) : CollectionItemViewModel(seeMoreCollectionItem, imageTargetWidthInPixels) {

    override val item: SeeMoreCollectionItem get() = seeMoreCollectionItem

    /**
     * The tile has no artwork, so its content description falls back to the title.
     */
    override val imageUri: Uri? get() = null

    override val imageContentDescription: String get() = title

    override val playbackTypeWithData: PlaybackTypeWithData get() = PlaybackTypeWithData.Empty

    /**
     * Example: a LOCAL_CLIPS item whose panelId is null or "" gives PlayAll; a LOCAL_CLIPS item
     * with a panel id goes to the find screen, and so does any other row type.
     */
    val navigationInfo: CtaInfo.AlphaNavigationCtaInfo
        get() = if (item.collectionItemsType == CollectionItemsType.LOCAL_CLIPS && item.panelId.isNullOrEmpty()) {
            navigationInfoDelegate.getNavigationInfoForCtaType(CollectionCtaType.PlayAll)
        } else {
            // videoItem stays null because this route opens a screen rather than a video.
            CtaInfo.AlphaNavigationCtaInfo(
                actionRes = R.id.action_homeFragment_to_findScreenFragment,
                destinationArgs = bundleOf("ARG_PANEL_ID" to item.panelId, "ARG_CUSTOM_VIEW" to item.filterName),
                videoItem = null
            )
        }

    /**
     * Matches only another see-more tile with an equal item; any other view model type is never
     * the same.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
        other is SeeMoreCollectionItemViewModel && other.item == item
}
