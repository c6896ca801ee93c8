/*
 * Holds an optional rating string and sub-rating list.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.models

import com.valroto.android.foxkit.core.response.EmptyStateInfo

data class FoxKitRatingStringData(
    val rating: String? =null,
    val subRating: List<String>? =null,
) : EmptyStateInfo {

    /**
     * An empty subRating list is not null, so it makes this false.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY: FoxKitRatingStringData = FoxKitRatingStringData()
    }
}
