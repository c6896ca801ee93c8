/*
 * Holds optional configuration, result-set and source ids read by Gson, and counts as empty only
 * when all three are null.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.models

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class FoxKitMetadata(
    @SerializedName("configurationId")
    val configurationId: String? = null,
    @SerializedName("resultSetId")
    val resultSetId: String? = null,
    @SerializedName("sourceId")
    val sourceId: String? = null
) : EmptyStateInfo {

    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        /**
         * Shared all-null instance that isEmpty compares against.
         */
        val EMPTY: FoxKitMetadata = FoxKitMetadata()
    }
}
