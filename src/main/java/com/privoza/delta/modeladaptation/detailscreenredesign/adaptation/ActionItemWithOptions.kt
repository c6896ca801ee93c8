/*
 * Pairs an ActionItem with its menu item id; as the class is sealed, a when over it covers three
 * cases: checked state with a DrawablePair, an enabled flag, or neither.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation

import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionItem

sealed class ActionItemWithOptions(open val actionItem: ActionItem, open val itemId: Int) {
    data class StatefulItem(
        override val actionItem: ActionItem,
        override val itemId: Int,
        val checked: Boolean,
        val drawablePair: DrawablePair
    ) : ActionItemWithOptions(actionItem, itemId)

    data class OptionalItem(
        override val actionItem: ActionItem,
        override val itemId: Int,
        val enabled: Boolean
    ) : ActionItemWithOptions(actionItem, itemId)

    data class StatelessItem(
        override val actionItem: ActionItem,
        override val itemId: Int
    ) : ActionItemWithOptions(actionItem, itemId)
}
