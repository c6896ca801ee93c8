/*
 * Carries an action's id and its sheet and tray titles for both the selected and unselected
 * states.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

data class ActionItem(
    val id: String,
    val unselectedSheetTitle: String,
    val selectedSheetTitle: String,
    val unselectedTrayTitle: String,
    val selectedTrayTitle: String
)
