/*
 * Gson model of an up-next payload: "@" keys, paging counts, members and validFor, all defaulting
 * to null.
 */
package com.valroto.android.foxkit.metadata.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.metadata.api.responses.common.Member
import com.google.gson.annotations.SerializedName

/**
 * PlayerUpNextResponse
 */
data class PlayerUpNextResponse (
    @SerializedName("@id") val id: String? = null,
    @SerializedName("@context") val context: String? = null,
    @SerializedName("@type") val type: String? = null,
    @SerializedName("@populated") val populated: String? = null,
    @SerializedName("itemsPerPage") val itemsPerPage: Int? = null,
    @SerializedName("totalItems") val totalItems: Int? = null,
    @SerializedName("member") val members: List<Member>? = null,
    @SerializedName("validFor") val validFor: Long? = null
) : EmptyStateInfo {
    /**
     * Data-class equality checks all eight properties, so only an all-null response is empty; a
     * non-null but empty member list is not.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        /**
         * Shared all-null baseline for isEmpty.
         */
        val EMPTY = PlayerUpNextResponse()
    }
}
