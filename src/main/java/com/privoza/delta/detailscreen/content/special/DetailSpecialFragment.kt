package com.privoza.delta.detailscreen.content.special

import com.privoza.delta.detailscreen.content.DetailItemsFragment
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * The page of a special's (or a sports event's) full videos: the videos of the specials panel
 * that are not clips.
 */
open class DetailSpecialFragment : DetailItemsFragment() {

    override fun injectMembers() {
        getAppComponent(requireContext()).inject(this)
    }

    /** Whether an item of the specials panel belongs on this page. */
    protected open fun isShown(item: AbstractItem): Boolean = !(item is VideoItem && item.isVideoTypeClip())

    override fun loadItems() {
        val items = arguments?.getParcelable<Items>(ARG_ITEMS)
        if (items == null) {
            onItemsUnavailable()
        } else {
            showItems(items.copy(items.members.filter(::isShown)))
        }
    }

    companion object {
        /**
         * @param items the items of the specials panel.
         * @param selectorOption the tab's item.
         * @param detailItemRefId ref id of the detail screen's item.
         * @param collectionTitle the page's title, reported with the video taps.
         */
        @JvmStatic
        fun newInstance(items: Items?, selectorOption: AbstractItem, detailItemRefId: String, collectionTitle: String) =
            DetailSpecialFragment().apply { arguments = pageArguments(null, selectorOption, detailItemRefId, collectionTitle, items) }
    }
}
