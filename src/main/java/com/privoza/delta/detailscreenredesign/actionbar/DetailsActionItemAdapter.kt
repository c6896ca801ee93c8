/*
 * Turns the configured action bar entries into typed action items and keeps their order: each
 * known id gets its menu id, and favorites and reminders also get a checked state and an off/on
 * drawable pair.
 */
package com.privoza.delta.detailscreenredesign.actionbar

import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.ActionItemWithOptions
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DrawablePair
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionBarItems

@StabilityInferred(parameters = 0)
class DetailsActionItemAdapter {

    /**
     * Each entry is handled on its own, so a repeated id yields repeated items and an empty input
     * yields an empty list; favoritesOn, remindersOn and hasTrailerUrl apply to every entry alike.
     */
    fun adapt(actionBarItems: ActionBarItems, favoritesOn: Boolean, remindersOn: Boolean, hasTrailerUrl: Boolean): List<ActionItemWithOptions> {

        val resultList = arrayListOf<ActionItemWithOptions>()

        // Example: ids share, foo, favorites with favoritesOn true give a stateless share item and
        // then a checked favorites item, and foo is dropped.
        actionBarItems.forEach { item ->
            val actionItemWithOptions = when (item.id) {
                "favorites" -> ActionItemWithOptions.StatefulItem(
                        actionItem = item,
                        itemId = R.id.action_item_favorites,
                        checked = favoritesOn,
                        drawablePair = DrawablePair(R.drawable.ic_action_tray_favorite_off, R.drawable.ic_action_tray_favorite_on)
                )
                "watchlist" -> ActionItemWithOptions.StatelessItem(
                        actionItem = item,
                        itemId = R.id.action_item_watchlist
                )
                "reminders" -> {
                    ActionItemWithOptions.StatefulItem(
                            actionItem = item,
                            itemId = R.id.action_item_reminders,
                            checked = remindersOn,
                            drawablePair = DrawablePair(R.drawable.ic_action_tray_reminder_off, R.drawable.ic_reminder_filled_toolbar)
                    )
                }
                "share" -> {
                    // Watchlist, share and downloads carry no checked state, only the entry and
                    // its menu id.
                    ActionItemWithOptions.StatelessItem(
                            actionItem = item,
                            itemId = R.id.action_item_share
                    )
                }
                "downloads" -> {
                    ActionItemWithOptions.StatelessItem(
                            actionItem = item,
                            itemId = R.id.action_item_downloads
                    )
                }
                "trailer" -> {
                    // The trailer item records hasTrailerUrl, passed as its third argument, and
                    // gets no drawables.
                    ActionItemWithOptions.OptionalItem(
                            actionItem = item,
                            itemId = R.id.action_item_trailer,
                            hasTrailerUrl
                    )
                }
                else -> null //Unknown item
            }

            if (actionItemWithOptions != null) {
                resultList += actionItemWithOptions
            }
        }

        return resultList
    }
}
