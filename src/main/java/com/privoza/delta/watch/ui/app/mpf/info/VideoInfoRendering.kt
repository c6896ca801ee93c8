package com.privoza.delta.watch.ui.app.mpf.info

import com.privoza.delta.watch.ui.app.videoinfo.GoToButtonInfo

/**
 * The playing video's details under the player: its titles, a metadata line, the description and
 * the button to its series. A collapsible rendering shows the description only when expanded.
 */
data class VideoInfoRendering(
    val title: String,
    val subtitle: String,
    val metadata: String,
    val description: String,
    val goToButtonInfo: GoToButtonInfo?,
    val collapsible: Boolean
)
