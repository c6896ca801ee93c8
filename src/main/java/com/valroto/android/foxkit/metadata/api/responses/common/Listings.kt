/*
 * Gson-mapped listing counts and members, with every field nullable so absent JSON keys read as
 * empty.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Listings(
    @SerializedName("@populated")
    val populated: Boolean? = null,

    @SerializedName("itemsPerPage")
    val itemsPerPage: Int? = null,

    @SerializedName("totalItems")
    val totalItems: Int? = null,

    @SerializedName("member")
    val member: Any? = null
) : EmptyStateInfo {
    /**
     * Data-class equality checks all four fields, so populated = false or totalItems = 0 still
     * counts as non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY: Listings = Listings()
    }
}
