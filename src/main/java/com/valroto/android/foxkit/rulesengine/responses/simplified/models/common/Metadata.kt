/*
 * Carries three optional identifiers mapped from JSON keys by Gson, and counts as empty only when
 * all three are null.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Metadata(
    @SerializedName("configurationId") val configurationId: String? = null,
    @SerializedName("resultSetId") val resultSetId: String? = null,
    @SerializedName("sourceId") val sourceId: String? = null
) : EmptyStateInfo {

    /**
     * Data-class equality compares every field against the all-null default instance.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = Metadata()
    }
}
