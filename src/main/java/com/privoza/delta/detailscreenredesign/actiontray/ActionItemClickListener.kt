package com.privoza.delta.detailscreenredesign.actiontray

/**
 * Told of a tap on an item of the detail screen's action tray or action bar.
 */
interface ActionItemClickListener {

    /** [isWatchlist]: the watchlist item was tapped rather than the favorites one. */
    fun onFavoriteSelected(isWatchlist: Boolean)

    fun onRemindersSelected()

    fun onTrailerSelected()

    fun onShareSelected()

    fun onDownloadSelected()
}
