/*
 * Holds optional vod and live entitlement lists from JSON. isEmpty is true only when both are
 * null, because it compares structurally with the all-null EMPTY.
 */
package com.valroto.android.foxkit.rulesengine.responses.original.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class RequiredEntitlements(
    @SerializedName("vod") val vod: List<String>? = null,
    @SerializedName("live") val live: List<String>? = null
): EmptyStateInfo {

    override fun isEmpty() = this == RequiredEntitlements.EMPTY

    companion object {
        val EMPTY = RequiredEntitlements()
    }
}
