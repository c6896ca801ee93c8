/*
 * Extension functions that rebuild the screen model with a transform applied at one level. Calls
 * pass downward: a screen copies its panels, the panels copy each screen panel, a screen panel
 * copies its items, and the items copy each item. The mapVideos variants reuse mapItems, then pick
 * out the video items inside each item, including those nested in video lists and a show's latest
 * and oldest episodes.
 */
package com.privoza.delta.network.model

import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.Panels
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.shared.item.VideoListItem

fun AbstractScreen.mapItems(transform: (AbstractItem) -> AbstractItem): AbstractScreen {
    return copy(panels.mapItems(transform))
}

fun AbstractScreen.mapScreenPanels(transform: (ScreenPanel) -> ScreenPanel): AbstractScreen {
    return copy(panels.mapScreenPanels(transform))
}

fun Panels.mapItems(transform: (AbstractItem) -> AbstractItem): Panels {
    return copy(members.map { it.mapItems(transform) })
}

fun Panels.mapVideos(transform: (VideoItem) -> VideoItem): Panels {
    return mapItems { it.mapVideos(transform) }
}

/**
 * Unlike mapItems, the transform replaces each whole screen panel rather than reaching into its
 * items.
 */
fun Panels.mapScreenPanels(transform: (ScreenPanel) -> ScreenPanel): Panels {
    return copy(members.map(transform))
}

fun ScreenPanel.mapItems(transform: (AbstractItem) -> AbstractItem): ScreenPanel {
    return copy(items.mapItems(transform))
}

fun ScreenPanel.mapVideos(transform: (VideoItem) -> VideoItem): ScreenPanel {
    return mapItems { it.mapVideos(transform) }
}

fun Items.mapItems(transform: (AbstractItem) -> AbstractItem): Items {
    return copy(members.map(transform))
}

fun Items.mapVideos(transform: (VideoItem) -> VideoItem): Items {
    return mapItems { it.mapVideos(transform) }
}

fun AbstractScreen.mapVideos(transform: (VideoItem) -> VideoItem): AbstractScreen {
    return mapItems { it.mapVideos(transform) }
}

fun AbstractItem.mapVideos(transform: (VideoItem) -> VideoItem): AbstractItem {
    // Items that are not videos, video lists or shows come back unchanged, as does a video list
    // whose items are null.
    return when (this) {
        is VideoItem -> transform(this)
        is VideoListItem -> this.items?.let { this.copy(it.mapVideos(transform)) } ?: this
        is ShowItem -> {
            // A null latest or oldest episode stays null, while the other is still transformed.
            val latest = this.latest?.let(transform)
            val oldest = this.oldestEpisode?.let(transform)
            this.copy(latest, oldest)
        }
        else -> this
    }
}
