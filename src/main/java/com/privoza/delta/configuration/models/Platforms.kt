/*
 * Holds the optional Amazon buy-through settings read from the JSON key "amazon".
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class Platforms(
    @SerializedName("amazon")
    val amazonBuyThrough: AmazonBuyThrough?
)
