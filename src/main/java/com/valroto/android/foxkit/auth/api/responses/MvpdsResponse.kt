/*
 * Models a paged JSON list of MVPD items: the @-prefixed keys carry the list's id, context and
 * type, the counts describe the page, and "member" holds the items.
 */
package com.valroto.android.foxkit.auth.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class MvpdsResponse (
    @SerializedName("@id")
    val id: String? = null,
    @SerializedName("@context")
    val context: String? = null,
    @SerializedName("@type")
    val type: String? = null,
    @SerializedName("@populated")
    val populated: Boolean? = null,
    @SerializedName("itemsPerPage")
    val itemsPerPage: Int? = null,
    @SerializedName("totalItems")
    val totalItems: Int? = null,
    @SerializedName("member")
    val mvpdItems: List<MvpdItem>? = null
) : EmptyStateInfo {
    /**
     * True only when every field is null; an empty member list is not null, so it counts as
     * non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY
    companion object {
        val EMPTY = MvpdsResponse()
    }
}
