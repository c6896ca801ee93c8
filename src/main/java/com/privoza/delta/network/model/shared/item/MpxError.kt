/*
 * Error body with a title, description, exception text, isException flag and response code, each
 * nullable since any may be absent. As a PlayerNetworkError it can be thrown.
 */
package com.privoza.delta.network.model.shared.item

import com.google.gson.annotations.SerializedName

data class MpxError(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("exception")
    val exception: String?,
    @SerializedName("isException")
    val isException: Boolean?,
    @SerializedName("responseCode")
    val responseCode: Int?
) : PlayerNetworkError() {

    override fun toString(): String {
        return "MpxError(title=$title, description=$description, exception=$exception, isException=$isException, responseCode=$responseCode)"
    }
}
