/*
 * Gson model with nullable tray and sheet names, both defaulting to null.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class ActionableItemState(
    @SerializedName("trayDisplayName") val trayDisplayName: String? = null,
    @SerializedName("sheetDisplayName") val sheetDisplayName: String? = null
)
