/*
 * Gson model for ip, location and time zone; it is empty only when all three are null.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Context(
    @SerializedName("ip") val ip: String? = null,
    @SerializedName("location") val location: Location? = null,
    @SerializedName("timeZone") val timeZone: String? = null,
) :
    EmptyStateInfo {
    /**
     * A Location that is empty but not null still makes this non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = Context()
    }
}
