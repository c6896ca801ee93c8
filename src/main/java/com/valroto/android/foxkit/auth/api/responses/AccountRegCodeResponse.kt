/*
 * Maps a JSON registration code reply through Gson, with every field defaulting to null.
 */
package com.valroto.android.foxkit.auth.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class AccountRegCodeResponse(
    @SerializedName("activationURL") var activationUrl: String? = null,
    @SerializedName("code") var regCode: String? = null,
    @SerializedName("expires") var expires: Long? = null
) : EmptyStateInfo {

    companion object {
        val EMPTY = AccountRegCodeResponse()
    }

    /**
     * Data-class equality checks all three fields, so only an all-null response counts as empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
