/*
 * Gson model for an item's display names in the tray and in the sheet, either possibly null.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class ActionTrayItemState(
    @SerializedName("trayDisplayName") val trayDisplayName: String?,
    @SerializedName("sheetDisplayName") val sheetDisplayName: String?
)
