/*
 * Runs the action bar adapter over one fixed list of configured items under two state
 * combinations. It checks which items survive, their order, and which favorites icon and title are
 * picked.
 */
package com.privoza.delta.detailscreenredesign.actionbar

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionItem
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionItemState
import com.privoza.delta.modeladaptation.detailscreenredesign.model.toActionBarItems
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The detail screen's action bar: a favorited show shows the selected favorites icon, the trailer only when there is one, unknown items not at all. */
class DetailsActionBarAdapterTest {

    /**
     * The off and on titles are the id followed by "off" or "on", so an asserted title tells which
     * one the adapter chose; the last two fields stay empty.
     */
    private fun item(id: String) = ActionItem(id, "$id off", "$id on", "", "")

    @Test
    fun favoritesFollowTheShowsStateAndTheTrailerNeedsAUrl() {
        val items = listOf(item("favorites"), item("trailer"), item("share"), item("unknown")).toActionBarItems()
        val adapter = DetailsActionBarAdapter.Factory().create()

        // Favorites on and no trailer URL: favorites becomes Selected with the on icon and title,
        // trailer and unknown are dropped, and group visibility follows isVisible.
        val favorited = adapter.adapt(items, favoritesOn = true, remindersOn = false, hasTrailerUrl = false, isVisible = false)
        val favorites = favorited.actionItems.first() as ActionItemState.Stateful.Selected
        assertEquals(R.drawable.ic_action_tray_favorite_on, favorites.drawableRes)
        assertEquals("favorites on", favorites.title)
        assertEquals(listOf(R.id.action_item_favorites, R.id.action_item_share), favorited.actionItems.map { it.menuItemId })
        assertFalse(favorited.groupIsVisible)

        // Favorites off with a trailer URL: favorites becomes Default with the off icon, and the
        // trailer sits between favorites and share, as in the input order.
        val withTrailer = adapter.adapt(items, favoritesOn = false, remindersOn = false, hasTrailerUrl = true, isVisible = true)
        assertEquals(R.drawable.ic_action_tray_favorite_off, (withTrailer.actionItems.first() as ActionItemState.Stateful.Default).drawableRes)
        assertEquals(listOf(R.id.action_item_favorites, R.id.action_item_trailer, R.id.action_item_share), withTrailer.actionItems.map { it.menuItemId })
    }
}
