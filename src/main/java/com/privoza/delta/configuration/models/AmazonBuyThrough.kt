/*
 * Holds the nullable enabled flag that Gson reads from "enabled".
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class AmazonBuyThrough(
        @SerializedName("enabled") val isEnabled: Boolean?)
