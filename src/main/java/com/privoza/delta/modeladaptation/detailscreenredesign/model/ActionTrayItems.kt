package com.privoza.delta.modeladaptation.detailscreenredesign.model

/**
 * The action items a detail screen template puts in its action tray, in the template's order.
 */
data class ActionTrayItems(private val items: List<ActionItem>) : List<ActionItem> by items
