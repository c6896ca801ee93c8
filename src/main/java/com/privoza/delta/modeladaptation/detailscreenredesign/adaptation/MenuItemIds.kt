/*
 * Holds an item id together with the id of its group.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation

data class MenuItemIds(
        val itemId: Int,
        val groupId: Int
)
