/*
 * Gson model for one tray item: its id, display states and enabled flag.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class ActionTrayItem(
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("id") val id: String?,
    @SerializedName("states") val states: States?
)
