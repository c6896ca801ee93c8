/*
 * Pairs an action tray item's default and selected states; either may be null.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class States(
        @SerializedName("default") val default: ActionTrayItemState?,
        @SerializedName("selected") val selected: ActionTrayItemState?
)
