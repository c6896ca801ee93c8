/*
 * Holds image URLs under the FHD, HD, SD and raw keys plus alt text, each optional and filled by
 * Gson.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Images(
    @SerializedName("FHD") val fullHd: String? = null,
    @SerializedName("HD") val hd: String? = null,
    @SerializedName("SD") val sd: String? = null,
    @SerializedName("raw") val raw: String? = null,
    @SerializedName("altText") val altText: String? = null,
) : EmptyStateInfo {
    /**
     * An instance with only altText set still counts as non-empty, since equality compares all
     * five fields.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = Images()
    }
}
