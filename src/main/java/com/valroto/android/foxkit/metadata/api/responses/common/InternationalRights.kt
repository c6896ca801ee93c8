/*
 * Holds an optional rights id and name read by Gson; isEmpty is true only when both match EMPTY's
 * nulls.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class InternationalRights(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
) : EmptyStateInfo {
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = InternationalRights()
    }
}
