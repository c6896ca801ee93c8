/*
 * Holds one bar's action items, its group id and its visibility flag.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

data class ActionBarModel(
    val actionItems: List<ActionItemState>,
    val groupId: Int,
    val groupIsVisible: Boolean
)
