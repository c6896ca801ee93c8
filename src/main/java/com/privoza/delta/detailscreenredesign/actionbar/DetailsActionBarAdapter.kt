package com.privoza.delta.detailscreenredesign.actionbar

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.ActionItemWithOptions
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionBarItems
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionBarModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionItemState

/**
 * Turns the action bar items a detail screen template names into the model of the toolbar's
 * action group: favorites and reminders show their on or off icon, the trailer only when the show
 * has one, and the group shows only while the action bar is shown.
 */
class DetailsActionBarAdapter(private val actionItemAdapter: DetailsActionItemAdapter) {

    fun adapt(
        actionBarItems: ActionBarItems,
        favoritesOn: Boolean,
        remindersOn: Boolean,
        hasTrailerUrl: Boolean,
        isVisible: Boolean
    ): ActionBarModel {
        val states = actionItemAdapter.adapt(actionBarItems, favoritesOn, remindersOn, hasTrailerUrl)
            .mapNotNull { toState(it) }
        return ActionBarModel(actionItems = states, groupId = R.id.detail_action_bar_group, groupIsVisible = isVisible)
    }

    // An optional item that is not available is left out, so the menu hides it.
    private fun toState(item: ActionItemWithOptions): ActionItemState? = when (item) {
        is ActionItemWithOptions.StatefulItem ->
            if (item.checked) ActionItemState.Stateful.Selected(item.actionItem, item.itemId, item.drawablePair.selected)
            else ActionItemState.Stateful.Default(item.actionItem, item.itemId, item.drawablePair.default)
        is ActionItemWithOptions.OptionalItem ->
            if (item.enabled) ActionItemState.Stateless(item.actionItem, item.itemId) else null
        is ActionItemWithOptions.StatelessItem -> ActionItemState.Stateless(item.actionItem, item.itemId)
    }

    class Factory {
        fun create(): DetailsActionBarAdapter = DetailsActionBarAdapter(DetailsActionItemAdapter())
    }
}
