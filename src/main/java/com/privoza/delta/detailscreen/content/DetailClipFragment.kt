package com.privoza.delta.detailscreen.content

import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.VideoListItem

/**
 * The "Clips" page of a series: the clips of the clip list chosen in the tab's selector.
 */
class DetailClipFragment : DetailItemsFragment() {

    override fun injectMembers() {
        getAppComponent(requireContext()).inject(this)
    }

    override fun loadItems() {
        val clipList = arguments?.getParcelable<AbstractItem>(ARG_SELECTOR_OPTION) as? VideoListItem
            ?: arguments?.getParcelable<AbstractItem>(ARG_TAB_ITEM) as? VideoListItem
        showPanel(clipList?.items)
    }

    companion object {
        /**
         * @param tabItem the clip list that made the tab.
         * @param selectorOption the clip list chosen in the tab's selector, whose clips show.
         * @param detailItemRefId ref id of the detail screen's item.
         * @param collectionTitle the page's title, reported with the video taps.
         */
        @JvmStatic
        fun newInstance(tabItem: AbstractItem, selectorOption: AbstractItem, detailItemRefId: String, collectionTitle: String) =
            DetailClipFragment().apply { arguments = pageArguments(tabItem, selectorOption, detailItemRefId, collectionTitle) }
    }
}
