/*
 * Gson-mapped config record whose nullable platforms block decides whether Amazon buy-through is
 * on.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class IapConfigs(

    @SerializedName("config")
    val config: String?,

    @SerializedName("flow")
    val flow: String?,

    @SerializedName("platforms")
    val platforms: Platforms?
) {
    /**
     * Returns false when platforms, amazonBuyThrough or isEnabled is null.
     */
    fun isAmazonBuyThroughEnabled(): Boolean =
        platforms?.amazonBuyThrough?.isEnabled == true
}
