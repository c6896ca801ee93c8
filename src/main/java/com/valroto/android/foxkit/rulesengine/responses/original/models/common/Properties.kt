/*
 * Holds optional descriptive and ad-related metadata for a content item, filled from JSON by Gson.
 * Every property is nullable and defaults to null, so a key missing from the payload stays null.
 * isEmpty relies on data-class structural equality against the all-default EMPTY instance.
 */
package com.valroto.android.foxkit.rulesengine.responses.original.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys "CDN" and "uID" differ in case from their Kotlin names. Renaming a property keeps
 * the mapping, but editing an annotation string changes which key is read.
 */
data class Properties(
        @SerializedName("affWin") val affWin: String? = null,
        @SerializedName("appName") val appName: String? = null,
        @SerializedName("assetName") val assetName: String? = null,
        @SerializedName("authRequired") val authRequired: Boolean? = null,
        @SerializedName("availabilityTags") val availabilityTags: List<String>? = null,
        @SerializedName("brand") val brand: String? = null,
        @SerializedName("CDN") val cDN: String? = null,
        @SerializedName("contentId") val contentId: String? = null,
        @SerializedName("contentType") val contentType: String? = null,
        @SerializedName("duration") val duration: Int? = null,
        @SerializedName("freewheelId") val freewheelId: String? = null,
        @SerializedName("freewheelSiteSection") val freewheelSiteSection: String? = null,
        @SerializedName("isLive") val isLive: Boolean? = null,
        @SerializedName("localStation") val localStation: String? = null,
        @SerializedName("network") val network: String? = null,
        @SerializedName("platform") val platform: String? = null,
        @SerializedName("programType") val programType: String? = null,
        @SerializedName("recommendationId") val recommendationId: String? = null,
        @SerializedName("seriesName") val seriesName: String? = null,
        @SerializedName("show") val show: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("uID") val uid: String? = null,
        @SerializedName("affiliateWindow") val affiliateWindow: String? = null,
        @SerializedName("dma") val dma: String? = null
): EmptyStateInfo {

    // Compares every property, so one non-null value makes this non-empty. An empty list or empty
    // string counts as non-null here.
    override fun isEmpty() = this == Properties.EMPTY

    companion object {
        /**
         * A new constructor property with a null default is automatically covered by the isEmpty
         * comparison.
         */
        val EMPTY = Properties()
    }
}
