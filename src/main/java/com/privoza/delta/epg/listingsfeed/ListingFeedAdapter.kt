/*
 * The adapter feeds a RecyclerView from a list of FeedItemViewModel rows. updateData swaps in the
 * new list and lets DiffUtil send only the changed positions. onCreateViewHolder picks a holder
 * from each row's viewType, and onBindViewHolder casts that holder to match the row's class, so
 * the two must agree.
 */
package com.privoza.delta.epg.listingsfeed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.recyclerview.ViewHolder
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.listingsfeed.viewholders.ChannelPickerItemViewHolder
import com.privoza.delta.epg.listingsfeed.viewholders.ListingItemViewHolder

/**
 * The listings feed's rows: programmes, and in a feed over several channels the channel picker
 * row (the picker dialog goes to [fragmentManager]). Updates are diffed by the rows' content ids.
 */
class ListingFeedAdapter(
    private val isMultiChannel: Boolean,
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<ViewHolder<*>>() {

    private var items: List<FeedItemViewModel> = emptyList()

    fun updateData(newItems: List<FeedItemViewModel>) {
        // The old list is kept for the diff callback, and the field must already hold newItems
        // when dispatchUpdatesTo runs, because the adapter's update calls read items.
        val oldItems = items
        items = newItems
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            // A row's identity is its contentId alone, so for the diff to match rows one to one,
            // ids must be unique within a list.
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                oldItems[oldPosition].contentId == newItems[newPosition].contentId
            // Only rows already matched by id reach this check, and false rebinds the row in place
            // instead of removing and re-adding it.
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                oldItems[oldPosition].areVisualRepresentationsTheSame(newItems[newPosition])
        }).dispatchUpdatesTo(this)
    }

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // Every view type other than the picker's falls through to the listing layout, so a new
        // row type needs its own branch here.
        return if (viewType == ChannelPickerItemViewModel.VIEW_TYPE) {
            ChannelPickerItemViewHolder(inflater.inflate(R.layout.item_listing_channel_picker, parent, false), fragmentManager, lifecycleOwner)
        } else {
            ListingItemViewHolder(inflater.inflate(R.layout.item_listing_feed, parent, false))
        }
    }

    /**
     * isMultiChannel never changes for an adapter, so in a single-channel feed every listing
     * holder has its logo hidden, and a recycled holder never needs the logo restored.
     */
    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        // The casts assume the holder was created for this row's viewType; a row whose class
        // doesn't match its viewType throws ClassCastException, and a row of any other class is
        // left unbound.
        when (val item = items[position]) {
            is ChannelPickerItemViewModel -> (holder as ChannelPickerItemViewHolder).bind(item)
            is ListingItemViewModel -> {
                (holder as ListingItemViewHolder).bind(item)
                // One channel's feed needs no logo on every row
                if (!isMultiChannel) holder.itemView.findViewById<View>(R.id.network_logo).visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
