package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * A response data class for a logout request.
 */
data class LogoutResponse(
        /** Reflects the status of the response */
        @SerializedName("status")
        val status: String? = null
) : EmptyStateInfo {
    /**
     * Value equality: any response whose status is null, parsed or built, counts as empty.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = LogoutResponse()
    }
}
