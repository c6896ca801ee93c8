/*
 * Maps a JSON release entry onto optional fields through Gson's serialized names, and reports
 * emptiness by comparing it against a shared all-null instance.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class DocumentRelease(
    @SerializedName("format") val format: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("aspectRatio") val aspectRatio: Double? = null,

    ) : EmptyStateInfo {
    /**
     * Data-class equality checks every field, so width = 0 alone already makes the instance
     * non-empty.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = DocumentRelease()
    }
}
