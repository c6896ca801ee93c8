/*
 * Gson model of a single ad: its size, creative, tracking events, extension data and TrueX
 * parameters. The helper methods turn missing nested data into empty values, so callers do not
 * need null checks. isAnalyticsCalled is marked @Transient, so Gson neither reads nor writes it;
 * it is a mutable flag that callers set on the instance.
 */
package com.privoza.delta.videoplayer.model.vdms

import com.privoza.delta.videoplayer.live.ping.model.AdExtension
import com.privoza.delta.videoplayer.model.vdms.truex.FWParameters
import com.privoza.delta.videoplayer.model.vdms.truex.TrueXAdParameters
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class IndividualAd(
        @SerializedName("duration")val duration: Double? = 0.0,
        @SerializedName("apiFramework") val apiFramework: String? = null,
        @SerializedName("width") val width: Int? = 0,
        @SerializedName("mimeType") val mimeType: String? = null,
        @SerializedName("creative") val creative: String? = null,
        @SerializedName("creative_id") val creativeId: String? = null,
        @SerializedName("events") val events: IndividualAdEvent? = null,
        @SerializedName("height") val height: Int? = 0,
        @SerializedName("fw_parameters") val fwParameters: FWParameters? = null,
        @SerializedName("adParameters") val adParameters: List<TrueXAdParameters>? = null,
        @SerializedName("ad_id") val adId: String? = null,
        @Transient var isAnalyticsCalled: Boolean = false,
        @SerializedName("extensions") val adExtension: AdExtension? = null
) {

    /**
     * Only the first TrueXAdParameters entry is converted. A null or empty list gives a new empty
     * JSONObject, so this method never returns null.
     */
    fun getAdParameterJsonObject(): JSONObject? {
        val adParametersObject = adParameters.orEmpty().firstOrNull()?.toJsonObject()
        return adParametersObject ?: JSONObject()
    }

    /**
     * True only when events exists, its clickthroughs list exists, and that list has at least one
     * URL.
     */
    fun hasClickThroughs(): Boolean = events?.clickthroughs?.isNotEmpty() == true

    /**
     * This getter and the two below return an empty list when events or the list in it is null.
     */
    fun getClickThroughs(): List<String> = events?.clickthroughs ?: listOf()

    fun getImpressions(): List<String> = events?.impressions ?: listOf()

    fun getCompletes(): List<String> = events?.completes ?: listOf()
}
