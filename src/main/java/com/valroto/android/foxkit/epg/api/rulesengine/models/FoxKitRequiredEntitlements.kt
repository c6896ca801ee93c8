/*
 * Holds optional vod and live entitlement lists, mapped to those JSON keys by Gson.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.models

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class FoxKitRequiredEntitlements(
    @SerializedName("vod")
    val vod: List<String>? = null,
    @SerializedName("live")
    val live: List<String>? = null
) :EmptyStateInfo{
    /**
     * Only two null lists count as empty; an empty list is not null.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY: FoxKitRequiredEntitlements = FoxKitRequiredEntitlements()
    }
}
