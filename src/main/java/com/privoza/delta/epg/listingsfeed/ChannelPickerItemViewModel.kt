package com.privoza.delta.epg.listingsfeed

import com.privoza.delta.common.recyclerview.DiffableItem

/**
 * The feed row that shows the chosen channel and opens the channel picker over the given channels.
 */
class ChannelPickerItemViewModel(
    val listingsFeedViewModel: ListingsFeedViewModel,
    val channels: List<ChannelName>,
) : FeedItemViewModel(VIEW_TYPE) {

    override val contentId: String
        get() = "ChannelPicker"

    override fun areVisualRepresentationsTheSame(other: DiffableItem): Boolean =
        other is ChannelPickerItemViewModel && other.channels == channels

    companion object {
        const val VIEW_TYPE = 20
    }
}
