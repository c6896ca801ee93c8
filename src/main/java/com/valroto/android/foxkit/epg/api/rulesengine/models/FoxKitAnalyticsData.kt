/*
 * Holds nullable analytics fields parsed from JSON, with the JSON key "modelMetaData" read into
 * metadata, and implements EmptyStateInfo by comparing against the all-default EMPTY instance.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.models

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class FoxKitAnalyticsData(
    @SerializedName("uid") val uid: String? = null,
    @SerializedName("freewheelSiteSection") val freewheelSiteSection: String? = null,
    @SerializedName("affiliateWindow") val affiliateWindow: String? = null,
    @SerializedName("dma") val dma: String? = null,
    @SerializedName("network") val network: String? = null,
    @SerializedName("programType") val programType: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("modelMetaData") val metadata: FoxKitMetadata? = null
) : EmptyStateInfo {
    /**
     * Data-class equality checks every constructor field, including metadata, so any one non-null
     * field makes this false.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = FoxKitAnalyticsData()
    }
}
