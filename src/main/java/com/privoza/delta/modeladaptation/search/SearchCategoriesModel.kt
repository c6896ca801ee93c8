/*
 * Holds the categories from one search and finds one by item type and type identifier.
 */
package com.privoza.delta.modeladaptation.search

data class SearchCategoriesModel(
    val refType: String?,
    val categoriesList: List<SearchCategoryModel> = emptyList()
) {
    /**
     * Declared in the body, so equals, hashCode and toString ignore it, and copy resets it to
     * empty.
     */
    var query: String = ""

    fun getCategory(
        searchItemType: SearchItemType,
        searchTypeIdentifier: String
    ): SearchCategoryModel? {
        return categoriesList.find { category ->
            category.searchItemType == searchItemType && category.typeIdentifier == searchTypeIdentifier
        }
    }

}
