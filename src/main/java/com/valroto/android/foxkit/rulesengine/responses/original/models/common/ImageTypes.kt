/*
 * Maps a JSON object with alternative text and image variants keyed FHD, HD, SD and raw onto
 * Kotlin-named properties via Gson.
 */
package com.valroto.android.foxkit.rulesengine.responses.original.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class ImageTypes(
        @SerializedName("altText")
        val altText: String? = null,
        @SerializedName("FHD")
        val fullHd: String? = null,
        @SerializedName("HD")
        val hd: String? = null,
        @SerializedName("SD")
        val sd: String? = null,
        @SerializedName("raw")
        val raw: String? = null
) : EmptyStateInfo {

    /**
     * True only when all five properties are null, matching EMPTY.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = ImageTypes()
    }
}
