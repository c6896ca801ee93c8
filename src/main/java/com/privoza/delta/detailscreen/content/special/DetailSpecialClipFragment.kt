/*
 * Shows only the clips of the specials panel. It keeps the loading, arguments and filtering of
 * DetailSpecialFragment and reverses only its item test.
 */
package com.privoza.delta.detailscreen.content.special

import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * The page of a special's clips: the clips of the specials panel.
 */
class DetailSpecialClipFragment : DetailSpecialFragment() {

    override fun injectMembers() {
        getAppComponent(requireContext()).inject(this)
    }

    /**
     * This is the exact complement of the parent's test, so each panel item goes to exactly one
     * page: clip VideoItems come here, and every other item, video or not, goes to the full-video
     * page.
     */
    override fun isShown(item: AbstractItem): Boolean = item is VideoItem && item.isVideoTypeClip()

    companion object {
        @JvmStatic
        fun newInstance(items: Items?, selectorOption: AbstractItem, detailItemRefId: String, collectionTitle: String) =
            DetailSpecialClipFragment().apply { arguments = pageArguments(null, selectorOption, detailItemRefId, collectionTitle, items) }
    }
}
