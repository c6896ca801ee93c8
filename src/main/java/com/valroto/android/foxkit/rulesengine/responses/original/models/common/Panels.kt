/*
 * Models a Gson-deserialized paged collection of members that reports itself empty only when every
 * field is null, by data-class equality against one shared all-defaults instance.
 */
package com.valroto.android.foxkit.rulesengine.responses.original.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Panels(
    @SerializedName("@context") val context: String? = null,
    @SerializedName("@id") val id: String? = null,
    @SerializedName("itemsPerPage") val itemsPerPage: Int? = null,
    @SerializedName("member") val members: List<Member>? = null,
    @SerializedName("@populated") val populated: Boolean? = null,
    @SerializedName("totalItems") val totalItems: Int? = null,
    @SerializedName("@type") val type: String? = null
) : EmptyStateInfo {
    /**
     * Equality compares fields structurally, so a Panels with members = emptyList() or totalItems
     * = 0 still counts as non-empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = Panels()
    }
}
