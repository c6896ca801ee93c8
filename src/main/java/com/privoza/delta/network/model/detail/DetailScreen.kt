/*
 * Screen model for a detail page that adds lookup of video items by panel index on top of the
 * shared screen fields. getVideoItems reads panels.members, picks the panel at index 1 or 2 and
 * narrows that panel's items to VideoItem. The copy overrides and error() return DetailScreen, so
 * callers keep the subtype.
 */
package com.privoza.delta.network.model.detail

import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.Panels
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.VideoItem

open class DetailScreen : AbstractScreen {

    companion object {

        const val INDEX_VIDEO_PRIMARY: Int = 1
        const val INDEX_VIDEO_SECONDARY: Int = 2
        const val PANEL_TYPE_SHOW_BRANDING = "showBranding"

        /**
         * Builds a screen that carries only the failure: panels is a fresh Panels rather than
         * Panels.EMPTY, and hasError() returns true.
         */
        fun error(t: Throwable): DetailScreen = DetailScreen().apply {
            panels = Panels()
            error = t
        }
    }

    //Index 1: primary video list
    //index 2: secondary video list
    annotation class VideoIndex;

    constructor() : super()

    constructor(other: DetailScreen) : super(other)

    override fun toString(): String {
        return "DetailScreen{} " + super.toString()
    }

    fun getVideoItems(@VideoIndex index: Int): List<VideoItem> {
        val members = panels.members
        return when {
            // With two panels (size 2), size - 1 < 2 becomes 1 < 2, so a secondary request returns
            // the primary panel's videos; with no panels this branch is skipped and the next one
            // returns an empty list.
            index == INDEX_VIDEO_SECONDARY && members.isNotEmpty() && members.size - 1 < INDEX_VIDEO_SECONDARY -> {
                //Fallback to primary members list into secondary if secondary list is not provided
                getVideoItems(INDEX_VIDEO_PRIMARY)
            }

            // Guards members[index]; for example, index 1 with only one panel returns an empty
            // list instead of throwing.
            index >= members.size -> {
                emptyList()
            }

            members[index] == null -> {
                emptyList()
            }

            else -> {
                getVideoItemFromPanelMembers(members[index].items.members)
            }
        }
    }

    private fun getVideoItemFromPanelMembers(items: List<AbstractItem>): List<VideoItem> {
        // Keeps only the VideoItem entries, dropping every other AbstractItem kind and keeping
        // their order.
        return if (items.isNullOrEmpty()) emptyList() else items.filterIsInstance<VideoItem>()
    }

    /**
     * The copy constructor carries every screen field over, then panels is replaced by Panels.copy
     * applied to this screen's panels, so this screen itself is left unchanged.
     */
    override fun copy(newPanels: List<ScreenPanel>): DetailScreen =
        DetailScreen(this).apply {
            panels = this@DetailScreen.panels.copy(newPanels)
        }

    override fun copy(newPanels: Panels): DetailScreen =
        DetailScreen(this).apply {
            panels = newPanels
        }
}
