/*
 * Holds one resolved content SKU record read from rules-engine JSON through Gson key mapping, and
 * reports through EmptyStateInfo whether every field is still unset. Each property is nullable and
 * defaults to null, so an absent key leaves it null.
 */
package com.valroto.android.foxkit.rulesengine.responses.original.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class ContentSkuResolved(
        @SerializedName("@id")
        val _id: String? = null,
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("@type")
        val type: String? = null,
        @SerializedName("@populated")
        val populated: Boolean? = null,
        @SerializedName("_environment")
        val _environment: String? = null,
        @SerializedName("_isCustom")
        val isCustom: Boolean? = null,
        @SerializedName("_overrides")
        val overrides: List<String>? = null,
        @SerializedName("_platform")
        val _platform: String? = null,
        @SerializedName("_versions")
        val versions: Versions? = null,
        @SerializedName("baseId")
        val baseId: String? = null,
        @SerializedName("dateCreated")
        val dateCreated: String? = null,
        @SerializedName("dateModified")
        val dateModified: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("network")
        val network: String? = null,
        @SerializedName("packageName")
        val packageName: String? = null,
        @SerializedName("packageType")
        val packageType: String? = null,
        @SerializedName("tags")
        val tags: List<String>? = null
) : EmptyStateInfo {

    /**
     * Uses data-class equality, so the record is empty only when all seventeen properties are null
     * as in EMPTY; an empty tags list already makes it non-empty.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = ContentSkuResolved()
    }
}
