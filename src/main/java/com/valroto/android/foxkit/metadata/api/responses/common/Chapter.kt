package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Data class for chapter that hold details about the position of the chapter and the type.
 * properties are endTime, startTime and type.
 */
data class Chapter(
    @SerializedName("endTime") val endTime: Double? = null,
    @SerializedName("startTime") val startTime: Double? = null,
    @SerializedName("type") val type: String? = null
) : EmptyStateInfo {
    /**
     * Empty only when all three fields are null; a chapter holding just startTime 0.0 still counts
     * as non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = Chapter()
    }
}
