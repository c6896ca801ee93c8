/*
 * Carries a registration code status reply: Gson fills seven nullable fields, isEmpty treats an
 * all-null instance as empty, and toJsonString writes the object back to JSON under the same key
 * names.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class AccountRegCodeStatusResponse(
    @SerializedName("status") var status: String? = null,
    @SerializedName("expires") var expires: Long? = null,
    @SerializedName("isRegister") var isRegister: Boolean? = null,
    @SerializedName("firstScreenVersion") var firstScreenVersion: String? = null,
    @SerializedName("secondScreenVersion") var secondScreenVersion: String? = null,
    @SerializedName("linkingStatus") var linkingStatus: String? = null,
    @SerializedName("firstScreenToken") var firstScreenToken: String? = null
) : EmptyStateInfo {

    /**
     * Any single non-null field makes this false, because data-class equality compares every
     * field.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    fun toJsonString() : String {
        // A default Gson instance skips null fields, so unset values produce no keys in the output
        // string.
        val gson = GsonBuilder().create();
        return gson.toJson(this, AccountRegCodeStatusResponse::class.java);
    }

    companion object {
        val EMPTY = AccountRegCodeStatusResponse()
    }
}
