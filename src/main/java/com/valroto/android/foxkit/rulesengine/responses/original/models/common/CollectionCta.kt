/*
 * Maps a call-to-action object through Gson, renaming destinationPanelID to destinationPanelId.
 * Every field is nullable and defaults to null.
 */
package com.valroto.android.foxkit.rulesengine.responses.original.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class CollectionCta(

    @SerializedName("destinationPanelID") val destinationPanelId: String? = null,
    @SerializedName("destinationFilterName") val destinationFilterName: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("url") val url: Any? = null

) : EmptyStateInfo {

    /**
     * True only when all four fields are null, because EMPTY uses every default.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = CollectionCta()
    }
}
