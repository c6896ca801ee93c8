package com.valroto.android.foxkit.rulesengine.responses.simplified.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Gracenote
 * Properties:
 * @stationId: ID of the Gracenote station
 * @stationType: Type of the Gracenote station
 **/
data class Gracenote(
    /**
     * ID of the Gracenote station
     */
    @SerializedName("stationId")
    val stationId: String? = null,

    /**
     * Type of the Gracenote station
     */
    @SerializedName("stationType")
    val stationType: String? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = Gracenote()
    }

    /**
     * Data class equality compares every field, so this holds only when stationId and stationType
     * are both null.
     */
    override fun isEmpty() = this == EMPTY
}
