/*
 * Holds a type and an id read from the "@type" and "id" keys.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.models

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class FoxKitFavoritableItem(
    @SerializedName("@type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
): EmptyStateInfo {
    /**
     * True only when both type and id are null.
     */
    override fun isEmpty() = this == EMPTY
    companion object {
        val EMPTY = FoxKitFavoritableItem()
    }
}
