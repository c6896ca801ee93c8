/*
 * Gson-mapped switch and index for a focused subscription; either may be null.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class FocusedSubscription(
    @SerializedName("enabled") val isEnabled: Boolean?,
    @SerializedName("index") val focusIndex: Int?
)
