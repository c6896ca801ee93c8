/*
 * Gson-mapped token reply whose nullable accessToken and tokenExpiration default to null.
 */
package com.valroto.android.foxkit.auth.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @SerializedName("accessToken") val accessToken: String? = null,
    @SerializedName("tokenExpiration") val tokenExpiration: Long? = null
) : EmptyStateInfo {
    /**
     * True only when both fields are null, matching the EMPTY defaults.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = AuthResponse()
    }
}
