/*
 * Holds the JSON body of an MVPD login reply; the SerializedName keys map each nullable field, and
 * keys missing from the JSON leave their field null.
 */
package com.valroto.android.foxkit.auth.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class MvpdsLoginResponse(
    @SerializedName("accessToken")
    val accessToken: String? = null,
    @SerializedName("mvpd")
    val mvpd: String? = null,
    @SerializedName("linkedMVPD")
    val linkedMvpd: String? = null,
    @SerializedName("unlinkedMVPD")
    val unlinkedMvpd: String? = null,
    @SerializedName("tokenExpiration")
    val tokenExpiration: Long? = null,
    @SerializedName("authn_expire")
    val authnExpiration: Long? = null
) : EmptyStateInfo {
    /**
     * Data-class equality compares all six fields with the all-null EMPTY, so any non-null value
     * makes this non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY
    companion object {
        val EMPTY = MvpdsLoginResponse()
    }
}
