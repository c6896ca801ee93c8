/*
 * Gson reads "@id" into _id and the separate plain "id" key into id, so the two can hold different
 * values.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Series(
    @SerializedName("@id")
    val _id: String? = null,
    @SerializedName("@type")
    val type: String? = null,
    @SerializedName("id")
    val id: String? = null,
): EmptyStateInfo {
    /**
     * This is empty only when all three fields are null.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = Series()
    }
}
