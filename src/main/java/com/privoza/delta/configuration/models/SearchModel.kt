/*
 * Holds the configured search result types and filters out those that should not be shown.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class SearchModel(
    @SerializedName("results") val results: List<SearchResultItemType> = listOf()
) {
    fun getValidSearchResultTypes(): List<SearchResultItemType> {
        val validTypes = mutableListOf<SearchResultItemType>()
        for (type in results) {
            // An entry is kept only when flagged for display and its type is non-empty, and the
            // original order is preserved.
            val valid = type.shouldDisplay && type.type.isNotEmpty()
            if (valid) {
                validTypes.add(type)
            }
        }
        return validTypes
    }
}
