/*
 * Wraps an ActionItem with a menu item id and exposes a title chosen by state. Stateless and
 * Stateful.Default both read the unselected sheet title, while Stateful.Selected is the only case
 * that reads the selected one. The Stateful variants also carry a nullable drawable resource.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

import androidx.annotation.DrawableRes

sealed class ActionItemState(
    open val actionItem: ActionItem,
    open val menuItemId: Int
) {
    abstract val title: String

    data class Stateless(
        override val actionItem: ActionItem,
        override val menuItemId: Int
    ) : ActionItemState(actionItem, menuItemId) {
        override val title: String
            get() = actionItem.unselectedSheetTitle
    }

    /**
     * Sealed, so a when over Selected and Default needs no else branch. Because drawableRes is
     * nullable, callers must handle an absent resource.
     */
    sealed class Stateful(
        override val actionItem: ActionItem,
        override val menuItemId: Int,
        @DrawableRes
        open val drawableRes: Int?
    ) : ActionItemState(actionItem, menuItemId) {
        data class Selected(
            override val actionItem: ActionItem,
            override val menuItemId: Int,
            @DrawableRes
            override val drawableRes: Int?
        ) : Stateful(actionItem, menuItemId, drawableRes) {
            override val title: String
                get() = actionItem.selectedSheetTitle
        }

        data class Default(
            override val actionItem: ActionItem,
            override val menuItemId: Int,
            @DrawableRes
            override val drawableRes: Int?
        ) : Stateful(actionItem, menuItemId, drawableRes) {
            override val title: String
                get() = actionItem.unselectedSheetTitle
        }
    }
}
