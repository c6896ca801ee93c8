/*
 * Gson-mapped strings for mainImage, still and videoList, each nullable so missing keys leave
 * nulls.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class OriginalDimensions(
    @SerializedName("mainImage")
    val mainImage: String? = null,

    @SerializedName("still")
    val still: String? = null,

    @SerializedName("videoList")
    val videoList: String? = null,
) : EmptyStateInfo {
    /**
     * Equal to EMPTY, and so empty, only when all three strings are null.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY: OriginalDimensions = OriginalDimensions()
    }
}
