/*
 * Maps a JSON record holding an id, an image URL and that image's last-modified epoch value via
 * Gson.
 */
package com.valroto.android.foxkit.rulesengine.responses.original.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Fdss(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("imageUrl")
        val imageUrl: String? = null,
        @SerializedName("imageLastModifyDateEpoch")
        val imageLastModifyDateEpoch: Long? = null
) : EmptyStateInfo {

    /**
     * True only when all three properties are null, as in EMPTY.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = Fdss()
    }
}
