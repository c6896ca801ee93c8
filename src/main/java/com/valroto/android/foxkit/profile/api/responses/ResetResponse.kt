package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * A response data class for a reset request.
 */
data class ResetResponse(
    /** Reflects the message of the response */
    @SerializedName("message")
    val message: String? = null,

    /** Reflects the detail of the response */
    @SerializedName("detail")
    val detail: String? = null
) : EmptyStateInfo {
    /**
     * Value equality: empty only when both message and detail are null, however the instance was
     * made.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = ResetResponse()
    }
}
