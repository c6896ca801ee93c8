/*
 * Describes one search result category and makes copies of it that clear, keep or replace its
 * items and pagination.
 */
package com.privoza.delta.modeladaptation.search

import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.shared.PaginationView

data class SearchCategoryModel @JvmOverloads constructor(
    val searchItemType: SearchItemType = SearchItemType.UNKNOWN,
    val typeIdentifier: String = "",
    val categoryTitle: String = "",
    val searchItemList: List<Member> = emptyList(),
    val pagination: PaginationView? = null
) {
    // Keeps the category identity but clears its items and pagination
    fun createEmptyCopy(): SearchCategoryModel = copy(
        searchItemType = searchItemType,
        typeIdentifier = typeIdentifier,
        categoryTitle = categoryTitle,
        searchItemList = emptyList(),
        pagination = null
    )

    /**
     * Keeps the same item list instance and clears only the pagination.
     */
    fun createCopyWithoutPagination(): SearchCategoryModel = copy(
        searchItemType = searchItemType,
        typeIdentifier = typeIdentifier,
        categoryTitle = categoryTitle,
        searchItemList = searchItemList,
        pagination = null
    )

    /**
     * The identity fields are kept, and the given list is used as it is, not copied.
     */
    fun createCopyWithUpdatedListAndPagination(newSearchItemList: List<Member>, newPaginationView: PaginationView?): SearchCategoryModel = copy(
        searchItemType = searchItemType,
        typeIdentifier = typeIdentifier,
        categoryTitle = categoryTitle,
        searchItemList = newSearchItemList,
        pagination = newPaginationView
    )

    fun deepCopy(): SearchCategoryModel {
        // Copies only the list container, so the Member objects and the pagination object are
        // shared with the original.
        val newList = mutableListOf<Member>().apply { addAll(searchItemList) }
        return copy(
            searchItemType = searchItemType,
            typeIdentifier = typeIdentifier,
            categoryTitle = categoryTitle,
            searchItemList = newList,
            pagination = pagination
        )
    }

}
