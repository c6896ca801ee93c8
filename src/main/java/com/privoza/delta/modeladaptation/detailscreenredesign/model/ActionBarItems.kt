package com.privoza.delta.modeladaptation.detailscreenredesign.model

/**
 * The action items a detail screen template puts in its action bar, in the template's order.
 */
data class ActionBarItems(private val items: List<ActionItem>) : List<ActionItem> by items
