package com.privoza.delta.detailscreenredesign.content

import android.view.LayoutInflater
import com.privoza.delta.common.DateProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.item.VideoItem
import io.reactivex.Single

/**
 * The items of a category panel (a personality's or a league's page): videos as episode rows,
 * anything else (shows, collections) as simple tiles. Video taps go to [showPanelFragment].
 */
class CategoryDetailAdapter(
    layoutInflater: LayoutInflater,
    networkManager: Single<NetworkManager>,
    playabilityStateSelector: PlayabilityStateSelector,
    showPanelFragment: ContentDetailFragment,
    dateProvider: DateProvider
) : DetailAdapter(
    dateProvider,
    layoutInflater,
    networkManager,
    playabilityStateSelector,
    videoItemClickListener = showPanelFragment
) {

    override fun getItemViewType(position: Int): Int =
        if (!showLoadingItem(position) && items[position] !is VideoItem) {
            R.layout.item_simple_grid
        } else {
            super.getItemViewType(position)
        }
}
