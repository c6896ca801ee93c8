/*
 * Gson model pairing an item's default and selected states, each nullable.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class ActionableItemStates(
    @SerializedName("default") val default: ActionableItemState? = null,
    @SerializedName("selected") val selected: ActionableItemState? = null
)
