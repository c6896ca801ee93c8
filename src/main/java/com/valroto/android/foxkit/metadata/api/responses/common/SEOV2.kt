/*
 * Gson fills id and type from the "@id" and "@type" keys, and a missing key leaves its field null.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class SEOV2(
    @SerializedName("@id")
    val id: String? = null,
    @SerializedName("@type")
    val type: String? = null,
): EmptyStateInfo {
    /**
     * This is true only when both fields are null, as in EMPTY.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = SEOV2()
    }
}
