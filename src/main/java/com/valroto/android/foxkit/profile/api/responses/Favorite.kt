/*
 * Maps one favorite record from JSON through Gson, keeping each field nullable and null by default
 * so absent keys stay null, and reports emptiness by comparing against a shared all-default
 * instance.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Returned from getting a favorite.
 */
data class Favorite(

        @SerializedName("id")
        val id: String? = null,

        @SerializedName("@type")
        val type: String? = null,

        @SerializedName("favoriteID")
        val favoriteId: String? = null,

        @SerializedName("favoriteType")
        val favoriteType: String? = null,

        @SerializedName("domains")
        val domains: List<String>? = null,

        @SerializedName("userID")
        val userId: String? = null,

        @SerializedName("dateCreated")
        val created: Long? = null,

        @SerializedName("dateModified")
        val modified: Long? = null,

        @SerializedName("isDeleted")
        val isDeleted: Boolean? = null,

        @SerializedName("_environment")
        val environment: String? = null,

        @SerializedName("_isCustom")
        val isCustom: Boolean? = null,

        @SerializedName("_override")
        val override: List<String>? = null
): EmptyStateInfo {

    /**
     * Returns true when this represents an empty favorite.
     */
    override fun isEmpty(): Boolean {
        // Data-class equality compares every constructor property, so only a Favorite whose twelve
        // fields are all null counts as empty; one parsed with just "id" set is not empty.
        return this == EMPTY
    }

    /**
     * Holds the empty instance.
     */
    companion object {
        /**
         * Built from the defaults, so every field is null; this one instance is the reference that
         * isEmpty compares against.
         */
        val EMPTY = Favorite()
    }
}
