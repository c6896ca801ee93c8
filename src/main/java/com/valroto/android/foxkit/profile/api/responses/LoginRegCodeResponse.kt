/*
 * Holds the mvpdId and apiKey fields that Gson fills in by their serialized names.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class LoginRegCodeResponse(
        @SerializedName("mvpdId") var mvpdId: String? = null,
        @SerializedName("apiKey") var apiKey: String? = null
) : EmptyStateInfo {
    /**
     * Data-class equality makes this true only while both fields are null.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = LoginRegCodeResponse()
    }
}
