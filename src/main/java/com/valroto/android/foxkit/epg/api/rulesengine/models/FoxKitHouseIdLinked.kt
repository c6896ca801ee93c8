/*
 * Holds three identifiers: Gson fills _id from "@id" and type from "@type", apart from the plain
 * "id" key.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.models

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class FoxKitHouseIdLinked(
    @SerializedName("@id") val _id: String? = null,
    @SerializedName("@type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
): EmptyStateInfo {
    /**
     * True only when all three fields are null.
     */
    override fun isEmpty() = this == EMPTY
    companion object {
        val EMPTY = FoxKitHouseIdLinked()
    }
}
