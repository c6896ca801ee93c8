package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Outcome of a registration with email verification: the verification email's message and detail
 * when the email was sent, otherwise the new account's token and profile id.
 */
data class RegisterWithEmailVerificationResponse(
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("detail")
        var detail: String? = null,
        @SerializedName("accessToken")
        var accessToken: String? = null,
        @SerializedName("profileId")
        var profileId: String? = null
) : EmptyStateInfo {

    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = RegisterWithEmailVerificationResponse()
    }
}
