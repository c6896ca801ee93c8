/*
 * Turns an action bar model into per-item changes and applies them to an Android Menu. adapt
 * collects the id and group of each menu item, the list overload of getMutations matches each item
 * to a model action by item id and asks the single-item overload for its Mutations, and mutateMenu
 * writes those into the menu. Items outside the model's group get a null entry, which
 * mutateMenuItem ignores. Only non-null fields of a Mutations change an item.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation

import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem

import androidx.annotation.DrawableRes

import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionBarModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionItemState

class ActionBarMenuAdapter : ActionBarMenuItemMutationAdapter {

    /**
     * Applies the model to the menu: items of the model's group take their action's title, icon
     * and visibility, or are hidden when the model has no action for them; other items stay.
     */
    fun adapt(actionBarModel: ActionBarModel, menu: Menu) {
        mutateMenu(menu, getMutations(menu.getMenuItemIds(), actionBarModel))
    }

    override fun getMutations(menuItemIds: List<MenuItemIds>, actionBarModel: ActionBarModel): SparseArray<Mutations> {
        val actionItemsWithOptions = actionBarModel.actionItems

        val updatedActionItems = SparseArray<Mutations>()
        menuItemIds.forEach {
            val menuItemGroup = it.groupId
            val modelGroup = actionBarModel.groupId
            val groupIsVisible = actionBarModel.groupIsVisible
            // The first action with a matching menuItemId wins and later duplicates are ignored;
            // no match gives null, which hides and disables the item.
            val correspondingActionItem = actionItemsWithOptions.firstOrNull { item ->
                item.menuItemId == it.itemId
            }
            val mutations = getMutations(menuItemGroup, modelGroup, groupIsVisible, correspondingActionItem)
            // Keys are menu item ids, and SparseArray.append replaces the earlier value if an id
            // repeats; the value is null for items outside the model's group.
            updatedActionItems.append(it.itemId, mutations)
        }
        return updatedActionItems
    }

    override fun getMutations(menuItemGroupId: Int, actionGroupId: Int, groupIsVisible: Boolean, action: ActionItemState?): Mutations? {
        var updates: Mutations? = null
        if (menuItemGroupId == actionGroupId) {

            if (action == null) {
                //  The action was not found so it's hidden and disabled
                updates = Mutations(
                    visible = false,
                    enabled = false
                )
            } else {
                // Visible and enabled both follow groupIsVisible, so a found action in a hidden
                // group is hidden and disabled but still gets its title and icon.
                updates = Mutations(
                    drawable = getDrawableState(action),
                    title = action.title,
                    visible = groupIsVisible,
                    enabled = groupIsVisible
                )
            }
        }
        return updates
    }

    @DrawableRes
    private fun getDrawableState(action: ActionItemState): Int? {
        // Only Stateful actions carry an icon; any other action gives null, which keeps the item's
        // current icon.
        return if (action is ActionItemState.Stateful) {
            action.drawableRes
        } else null
    }

    internal fun mutateMenu(menu: Menu, mutations: SparseArray<Mutations>) {
        for (index in 0 until mutations.size()) {
            val key = mutations.keyAt(index)
            val mutation = mutations.valueAt(index)
            // Ids that findItem cannot find in the menu give null and are skipped.
            val menuItem = menu.findItem(key)
            if (menuItem != null) {
                mutateMenuItem(menuItem, mutation)
            }
        }
    }

    internal fun mutateMenuItem(menuItem: MenuItem, mutations: Mutations?) {
        if (mutations?.visible != null) {
            val newVisibility = mutations.visible
            if (menuItem.isVisible != newVisibility) {
                menuItem.isVisible = newVisibility
            }
        }
        if (mutations?.enabled != null) {
            val newEnabled = mutations.enabled
            if (menuItem.isEnabled != newEnabled) {
                menuItem.isEnabled = newEnabled
            }
        }
        if (mutations?.title != null) {
            if (menuItem.title != mutations.title) {
                menuItem.title = mutations.title
            }
        }
        // Unlike the other properties, the icon is set on every call that has a non-null drawable,
        // without comparing it to the current one.
        mutations?.drawable?.let {
            menuItem.setIcon(it)
        }
    }
}
