/*
 * Reuses all of its parent's row behaviour and changes only the layout, placing channels in a grid
 * whose column count is read from resources.
 */
package com.privoza.delta.home.foundation.view.viewholder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.view.adapter.CollectionItemsRvAdapter
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.analytics.reporter.swiping.SwipeAnalyticsManager

/** A row of channels stacked in a grid rather than scrolled sideways. */
class ChannelsStackedViewHolder(
    view: View,
    collectionItemsRvAdapter: CollectionItemsRvAdapter,
    navControllerProvider: NavControllerProvider,
    videoCollectionItemClickListener: VideoCollectionItemClickListener,
    swipeAnalyticsManager: SwipeAnalyticsManager
) : CollectionItemsViewHolder(view, collectionItemsRvAdapter, navControllerProvider, videoCollectionItemClickListener, swipeAnalyticsManager) {

    /**
     * Runs from the parent's init block, before any field of this class exists, so it relies only
     * on itemView. A GridLayoutManager is still a LinearLayoutManager, so the parent's scroll
     * restore keeps working.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager =
        GridLayoutManager(itemView.context, itemView.resources.getInteger(R.integer.home_channels_stacked_columns))
}
