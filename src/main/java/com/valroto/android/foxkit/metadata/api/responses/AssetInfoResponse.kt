/*
 * Gson fills both fields from the JSON keys named in the annotations and leaves a field null when
 * its key is absent; isEmpty compares the response against the all-null EMPTY instance.
 */
package com.valroto.android.foxkit.metadata.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.metadata.api.responses.common.AssetInfo
import com.valroto.android.foxkit.metadata.api.responses.common.TrackingData
import com.google.gson.annotations.SerializedName

/**
 * The asset playing now on a live stream, with the stream's tracking data.
 */
data class AssetInfoResponse(
    @SerializedName("assetInfo")
    val assetInfo: AssetInfo? = null,

    @SerializedName("trackingData")
    val trackingData: TrackingData? = null
) : EmptyStateInfo {

    /**
     * Data-class equality means a single non-null field makes this false.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = AssetInfoResponse()
    }
}
