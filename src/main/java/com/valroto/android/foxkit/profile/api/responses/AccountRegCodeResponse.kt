/*
 * Gson maps the activation URL, registration code and expiry into nullable fields, and their null
 * defaults also build the EMPTY instance.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class AccountRegCodeResponse(
    @SerializedName("activationURL") var activationUrl: String? = null,
    @SerializedName("code") var regCode: String? = null,
    @SerializedName("expires") var expires: Long? = null
) : EmptyStateInfo {
    /**
     * Data-class equality checks every field, so only an all-null instance is empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = AccountRegCodeResponse()
    }
}
