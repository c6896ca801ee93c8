/*
 * Holds a station id and a station type, mapped from the "stationId" and "stationType" keys.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.models

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class FoxKitGracenote(
    @SerializedName("stationId") val stationId: String? = null,
    @SerializedName("stationType") val stationType: String? = null,
): EmptyStateInfo {
    /**
     * Compares with EMPTY, so it is true only when both values are null.
     */
    override fun isEmpty() = this == EMPTY
    companion object {
        val EMPTY = FoxKitGracenote()
    }
}
