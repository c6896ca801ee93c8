package com.privoza.delta.home.previews

/**
 * The favourite (watchlist) button of a preview page, labelled by the detail screen's action
 * tray: none when the tray has no such action, else on or off; [toggle] turns it the other way.
 */
sealed class FavoriteToggle {
    object None : FavoriteToggle()
    class On(val title: String, val toggle: () -> Unit) : FavoriteToggle()
    class Off(val title: String, val toggle: () -> Unit) : FavoriteToggle()
}
