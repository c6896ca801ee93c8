/*
 * Holds a Gson-deserialized record whose "@"- and underscore-prefixed JSON keys map to plain
 * Kotlin property names. Every field is nullable and defaults to null, so keys missing from the
 * JSON stay null.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class ContentSkuResolved(
    @SerializedName("@id") val _id: String? = null,
    @SerializedName("@type") val type: String? = null,
    @SerializedName("@populated") val populated: Boolean? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("baseId") val baseId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("network") val network: String? = null,
    @SerializedName("dateCreated") val dateCreated: String? = null,
    @SerializedName("dateModified") val dateModified: String? = null,
    @SerializedName("packageName") val packageName: String? = null,
    @SerializedName("packageType") val packageType: String? = null,
    @SerializedName("premiumPackage") val premiumPackage: Any? = null,
    @SerializedName("tags") val tags: List<String>? = null,
    @SerializedName("_platform") val platform: String? = null,
    @SerializedName("_overrides") val overrides: List<String>? = null,
    @SerializedName("_isCustom") val isCustom: Boolean? = null,
    @SerializedName("_environment") val environment: String? = null,
    @SerializedName("_versions") val versions: Versions? = null
) : EmptyStateInfo {
    /**
     * Data-class equality compares every property, so a response with tags = [] differs from
     * EMPTY's null tags and reports itself as not empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        /**
         * Built entirely from the null defaults, so it is the baseline that isEmpty compares
         * against.
         */
        val EMPTY = ContentSkuResolved()
    }
}
