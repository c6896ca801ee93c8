/*
 * Builds the action tray view on the Robolectric application, then sets a recording listener and a
 * model. It checks which items are visible, which callbacks taps trigger, and the favorite label
 * after a state change.
 */
package com.privoza.delta.detailscreenredesign.view

import android.view.View
import android.widget.TextView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.actiontray.ActionItemClickListener
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionTrayModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The detail screen's action tray: only the items the model enables show, a tap reaches the screen, and a favorite shows its selected name. */
@RunWith(RobolectricTestRunner::class)
class ActionTrayViewTest {

    private val taps = mutableListOf<String>()
    /**
     * Each callback appends a readable line to taps, so one list assertion checks both which
     * callbacks ran and in what order.
     */
    private val listener = object : ActionItemClickListener {
        override fun onFavoriteSelected(isWatchlist: Boolean) { taps += "favorite watchlist=$isWatchlist" }
        override fun onRemindersSelected() { taps += "reminders" }
        override fun onTrailerSelected() { taps += "trailer" }
        override fun onShareSelected() { taps += "share" }
        override fun onDownloadSelected() { taps += "downloads" }
    }

    @Test
    fun onlyEnabledItemsShowAndTheirTapsReachTheScreen() {
        val tray = ActionTrayView(RuntimeEnvironment.getApplication())
        tray.setListener(listener)
        // Favorites and share are enabled, the trailer URL is null and the reminder names are
        // null. Favorites has separate default and selected names, so the later state change shows
        // in its text.
        tray.setModel(
            ActionTrayModel(
                isFavoritesEnabled = true, isShareEnabled = true, trailerUrl = null,
                favoritesDefaultDisplayName = "Favorite", favoritesSelectedDisplayName = "Favorited",
                remindersDefaultDisplayName = null, remindersSelectedDisplayName = null, downloadDefaultDisplayName = null,
                downloadSelectedDisplayName = null, shareDefaultDisplayName = "Share", watchlistDefaultDisplayName = null,
                watchlistSelectedDisplayName = null, trailerDefaultDisplayName = null
            )
        )
        assertEquals(View.VISIBLE, tray.findViewById<View>(R.id.favorites).visibility)
        assertEquals(View.GONE, tray.findViewById<View>(R.id.reminders).visibility)
        // With no trailer URL the trailer item is expected to be gone.
        assertEquals(View.GONE, tray.findViewById<View>(R.id.trailer).visibility)

        tray.findViewById<View>(R.id.favorites).performClick()
        tray.findViewById<View>(R.id.share).performClick()
        // The favorite tap is expected to arrive with isWatchlist false, followed by the share
        // tap.
        assertEquals(listOf("favorite watchlist=false", "share"), taps)

        // Switching to favorited swaps the label to the selected name given in the model.
        tray.updateFavoritedUiState(true)
        assertEquals("Favorited", tray.findViewById<TextView>(R.id.favorite_icon_text).text.toString())
    }
}
