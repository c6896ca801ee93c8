/*
 * Declares the two mutation steps: one maps every menu item id to its Mutations for a model, the
 * other decides one item's changes from its group and matching action.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation

import android.util.SparseArray

import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionBarModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionItemState

interface ActionBarMenuItemMutationAdapter {
    fun  getMutations(menuItemIds: List<MenuItemIds>, actionBarModel: ActionBarModel): SparseArray<Mutations>
    fun  getMutations(menuItemGroupId: Int, actionGroupId: Int, groupIsVisible: Boolean, action: ActionItemState?): Mutations?
}
