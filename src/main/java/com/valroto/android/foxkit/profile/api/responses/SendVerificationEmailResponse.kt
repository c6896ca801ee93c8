package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * A response data class for a send verification email request.
 */
data class SendVerificationEmailResponse(
        /** Reflects the message of the response */
        @SerializedName("message")
        var message: String? = null,
        /** Reflects the detail of the response */
        @SerializedName("detail")
        var detail: String? = null
) : EmptyStateInfo {
    override fun isEmpty() = this == EMPTY

    companion object {
        /**
         * Fields are var; setting one on this shared EMPTY would change what isEmpty reports
         * everywhere.
         */
        val EMPTY = SendVerificationEmailResponse()
    }
}
