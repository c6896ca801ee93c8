/*
 * Gson model wrapping an actionable item's optional states, null by default.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class ActionableItem(
    @SerializedName("states") val states: ActionableItemStates? = null
)
