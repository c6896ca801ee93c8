/*
 * Gson-mapped location fields, each left null when its JSON key is absent.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("dma")
    val dma: String? = null,

    @SerializedName("latitude")
    val latitude: Double? = null,

    @SerializedName("longitude")
    val longitude: Double? = null
) : EmptyStateInfo {

    /**
     * True only when dma, latitude and longitude are all null; a 0.0 coordinate makes it
     * non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY: Location = Location()
    }
}
