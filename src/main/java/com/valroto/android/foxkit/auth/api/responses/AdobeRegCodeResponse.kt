/*
 * Maps a JSON registration code reply through Gson, including authentication and device fields;
 * the no-argument instance, holding all nulls, is the shared empty value.
 */
package com.valroto.android.foxkit.auth.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class AdobeRegCodeResponse(
        @SerializedName("code") val code: String? = null,
        @SerializedName("activationURL") val activationURL: String? = null,
        @SerializedName("authenticateURL") val authenticateUrl: String? = null,
        @SerializedName("expires") val expires: Long? = null,
        @SerializedName("deviceInfo") val deviceInfo: String? = null
) : EmptyStateInfo {

    companion object {
        val EMPTY = AdobeRegCodeResponse()
    }

    /**
     * Data-class equality compares all five fields, so the response is empty only when every one
     * of them is null.
     */
    override fun isEmpty() = this == EMPTY
}
