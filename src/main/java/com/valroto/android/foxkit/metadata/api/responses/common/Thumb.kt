/*
 * Gson maps width, height, bw and bh as nullable Int values and prefix as a nullable String.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Thumb(
    @SerializedName("width")
    val width: Int? = null,
    @SerializedName("prefix")
    val prefix: String? = null,
    @SerializedName("bw")
    val bw: Int? = null,
    @SerializedName("bh")
    val bh: Int? = null,
    @SerializedName("height")
    val height: Int? = null,
): EmptyStateInfo {
    /**
     * This is true only when all five fields are null, so a width or height of 0 still counts as
     * set.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = Thumb()
    }
}
