/*
 * Holds a Gson-mapped id, image URL and image modification epoch, all nullable.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Fdss(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("imageLastModifyDateEpoch") val imageLastModifyDateEpoch: Int? = null,
) : EmptyStateInfo {
    /**
     * True only when all three fields are null, since EMPTY is built from the defaults.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = Fdss()
    }
}
