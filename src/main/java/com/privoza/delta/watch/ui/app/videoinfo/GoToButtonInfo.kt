package com.privoza.delta.watch.ui.app.videoinfo

/**
 * The video info's button that leaves the player for the video's series page: its label and the
 * series screen it opens.
 */
data class GoToButtonInfo(
    val label: String,
    val seriesScreenUrl: String
)
