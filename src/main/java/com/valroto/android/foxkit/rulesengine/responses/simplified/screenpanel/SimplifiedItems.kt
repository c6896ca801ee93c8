/*
 * Holds one page-described block of items for a screen panel and reports emptiness through
 * EmptyStateInfo.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.screenpanel

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.View

data class SimplifiedItems(
    var type: String? = null,
    var itemsPerPage: Int? = null,
    var totalItems: Int? = null,
    var subMembers: List<SimplifiedSubMember>? = null,
    var view: View? = null
) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Data-class equality against EMPTY is true only when all five fields are null, so an
        // empty subMembers list still counts as not empty.
        return this == EMPTY
    }

    companion object {
        val EMPTY = SimplifiedItems()
    }
}
