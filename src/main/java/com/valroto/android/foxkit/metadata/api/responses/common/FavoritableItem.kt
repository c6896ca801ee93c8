/*
 * Carries an item's id and its "@type" JSON key, both optional; it counts as empty only when both
 * are null.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class FavoritableItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("@type") val type: String? = null,
) : EmptyStateInfo {
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = FavoritableItem()
    }
}
