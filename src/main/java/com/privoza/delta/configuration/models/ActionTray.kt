/*
 * Gson model holding the action tray's items, a list that may be null.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class ActionTray(
    @SerializedName("items") val items: List<ActionTrayItem>?
)
