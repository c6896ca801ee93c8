/*
 * Holds the message and status code from a delete-favorites reply; isEmpty is true only when both
 * are null, so a reply with only statusCode 200 is not empty.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class DeleteFavoritesResponse(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("statusCode")
    val statusCode: Long? = null
): EmptyStateInfo {
    override fun isEmpty() =  this == DeleteFavoritesResponse.EMPTY

    companion object {
        val EMPTY = DeleteFavoritesResponse()
    }
}
