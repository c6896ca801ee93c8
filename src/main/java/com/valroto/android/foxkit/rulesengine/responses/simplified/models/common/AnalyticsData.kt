/*
 * Carries analytics values parsed by Gson, each JSON key mapped to a nullable property, and judges
 * emptiness against an all-null default instance.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class AnalyticsData(
    @SerializedName("uid")
    val uid: String? = null,
    @SerializedName("freewheelSiteSection")
    val freewheelSiteSection: String? = null,
    @SerializedName("affiliateWindow")
    val affiliateWindow: String? = null,
    @SerializedName("dma")
    val dma: String? = null,
    @SerializedName("network")
    val network: String? = null,
    @SerializedName("programType")
    val programType: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("modelMetaData")
    val metadata: Metadata? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = AnalyticsData()
    }

    override fun isEmpty(): Boolean {
        // Data-class equality compares every property, so this is true only when all of them are
        // null. The JSON key modelMetaData fills metadata, and any non-null metadata makes this
        // false.
        return this == EMPTY
    }
}
