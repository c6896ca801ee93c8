/*
 * Holds a user's metadata reply, with each nullable field filled from its serialized key, such as
 * zip codes from "zip" and the user id from "userID".
 */
package com.valroto.android.foxkit.auth.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class UserMetadataResponse(
    @SerializedName("zip")
    val zips: List<String>? = null,
    @SerializedName("encrypted")
    val encrypted: List<String>? = null,
    @SerializedName("hbaStatus")
    val hbaStatus: Boolean? = null,
    @SerializedName("updated")
    val updated: Long? = null,
    @SerializedName("encryptedZip")
    val encryptedZip: String? = null,
    @SerializedName("upstreamUserID")
    val upstreamUserId: String? = null,
    @SerializedName("mvpd")
    val mvpd: String? = null,
    @SerializedName("userID")
    val userId: String? = null
) : EmptyStateInfo {
    /**
     * Equality with EMPTY checks all eight fields, so one non-null value, even a false hbaStatus
     * or an empty zip list, makes this non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY
    companion object {
        val EMPTY = UserMetadataResponse()
    }
}
