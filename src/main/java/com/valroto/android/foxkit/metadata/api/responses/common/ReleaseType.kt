/*
 * Gson maps four optional JSON keys onto nullable String fields; any key missing from the JSON
 * leaves its field null.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class ReleaseType(
    @SerializedName("adType")
    val adType: String? = null,
    @SerializedName("aspectRatio")
    val aspectRatio: String? = null,
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("releaseType")
    val releaseType: String? = null,
): EmptyStateInfo {
    /**
     * Data-class equality checks every field against EMPTY, so this is true only when all four
     * fields are null.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = ReleaseType()
    }
}
