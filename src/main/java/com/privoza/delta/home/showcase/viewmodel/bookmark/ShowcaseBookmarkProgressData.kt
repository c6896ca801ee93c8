package com.privoza.delta.home.showcase.viewmodel.bookmark

/**
 * A showcase's progress bar: the percentage watched (null for none) and whether the item is live.
 */
data class ShowcaseBookmarkProgressData(val bookmarkProgress: Int?, val isLive: Boolean)
