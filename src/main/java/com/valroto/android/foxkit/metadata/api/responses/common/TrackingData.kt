/*
 * Gson fills a nested context, a properties object and a user id from the matching keys, or leaves
 * each null.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class TrackingData(
    @SerializedName("context")
    val context: Context? = null,
    @SerializedName("properties")
    val properties: Properties? = null,
    @SerializedName("userId")
    val userId: String? = null,
): EmptyStateInfo {
    /**
     * This is empty only when all three fields compare equal to EMPTY's nulls, and nested values
     * are compared by their own equals.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = TrackingData()
    }
}
