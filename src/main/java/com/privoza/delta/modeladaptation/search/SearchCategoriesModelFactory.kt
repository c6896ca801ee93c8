/*
 * Builds search category models from the configured result types: empty placeholders before a
 * search, one category per type from a full response, or a single category from a paginated
 * response. The order of the types sets the order of the categories. Full responses go through the
 * parser, which finds each type's JSON object by its data location and reads items and pagination
 * from it. Paginated responses carry their members directly. Both paths add a pagination
 * placeholder member when another page exists.
 */
package com.privoza.delta.modeladaptation.search

import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.models.SearchModel
import com.privoza.delta.configuration.models.SearchResultItemType
import com.privoza.delta.modeladaptation.search.convert.SearchResponseDeserializer
import com.privoza.delta.modeladaptation.search.parse.SearchResponseParser
import com.privoza.delta.modeladaptation.search.validate.SearchResponseValidator
import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.search.PaginatedShelfSearchResponse
import com.privoza.delta.network.model.search.SearchResponse
import com.privoza.delta.network.model.shared.PaginationView
import com.google.gson.Gson

/**
 * Factory class to produce the SearchCategoriesModel or SearchCategoryModel from a variety of inputs.
 */
class SearchCategoriesModelFactory(
    val searchModel: SearchModel,
    private val stringProvider: StringProvider,
    gson: Gson
) {
    /**
     * The parser uses the injected Gson for deserializing.
     */
    private val searchResponseParser = SearchResponseParser(SearchResponseValidator(), SearchResponseDeserializer(gson))

    /**
     * Read once at construction and reused by every produce call.
     */
    private val resultTypes = searchModel.getValidSearchResultTypes()

    /**
     * Produces the initial model with an empty category for each valid result type.
     */
    fun produceInitialCategoriesModel(): SearchCategoriesModel {
        val categories = mutableListOf<SearchCategoryModel>()

        // Each result type gives exactly one category, with no items and null pagination.
        resultTypes.forEach {
            val searchItemType = SearchItemType.from(it.type)
            val identifier = it.type
            val categoryTitle = stringProvider.getString(it.heading, identifier)

            SearchCategoryModel(
                searchItemType = searchItemType,
                typeIdentifier = identifier,
                categoryTitle = categoryTitle
            ).let(categories::add)
        }

        return SearchCategoriesModel(
            refType = null,
            categoriesList = categories
        )
    }

    /**
     * Parse a search response into a categories model.
     */
    fun produceSearchCategoriesModel(searchResponse: SearchResponse): SearchCategoriesModel {
        // With no configured types, the model keeps only the refType and has no categories.
        if (resultTypes.isEmpty()) {
            return SearchCategoriesModel(searchResponse.refType)
        }

        val categories = mutableListOf<SearchCategoryModel>()

        resultTypes.forEach {
            // Types whose location is missing or whose contents are empty yield null and are left
            // out, so the list can be shorter than resultTypes.
            getSearchCategoryModel(it, searchResponse)?.let(categories::add)
        }

        return SearchCategoriesModel(
            refType = searchResponse.refType,
            categoriesList = categories
        )
    }

    /**
     * Parse a paginated search response into a category model.
     */
    fun produceSearchCategoryModel(
        searchResponse: PaginatedShelfSearchResponse,
        searchItemType: SearchItemType
    ): SearchCategoryModel {
        // Without configured types, only the item type is kept, and the identifier and title stay
        // empty.
        if (resultTypes.isEmpty()) {
            return SearchCategoryModel(searchItemType)
        }

        // Uses the first configured type whose type string equals the item type's identifier. The
        // paginated overload is chosen here and never returns null, so the fallback covers only an
        // unmatched type.
        return resultTypes.firstOrNull { searchResultItemType ->
            searchResultItemType.type == searchItemType.identifier
        }?.let { searchResultItemType ->
            getSearchCategoryModel(
                searchResultItemType,
                searchResponse
            )
        } ?: SearchCategoryModel(searchItemType)
    }

    private fun getSearchCategoryModel(
        searchResultItemType: SearchResultItemType,
        searchResponse: PaginatedShelfSearchResponse
    ): SearchCategoryModel {
        val searchItemType = SearchItemType.from(searchResultItemType.type)
        val categoryTitle = stringProvider.getString(searchResultItemType.heading, searchResultItemType.type)

        // Unlike the SearchResponse overload, an empty page still yields a category, marked with
        // PaginationView.EMPTY.
        if (searchResponse.members.isEmpty()) {
            return SearchCategoryModel(
                searchItemType = searchItemType,
                typeIdentifier = searchResultItemType.type,
                categoryTitle = categoryTitle,
                pagination = PaginationView.EMPTY
            )
        }

        val searchItems = getMemberListWithPaginationMetadata(
            searchItemList = searchResponse.members,
            pagination = searchResponse.paginationInfo
        )

        return SearchCategoryModel(
            searchItemType = searchItemType,
            typeIdentifier = searchResultItemType.type,
            categoryTitle = categoryTitle,
            searchItemList = searchItems,
            pagination = searchResponse.paginationInfo
        )
    }

    private fun getSearchCategoryModel(
        searchResultItemType: SearchResultItemType,
        searchResponse: SearchResponse
    ): SearchCategoryModel? {
        // A type whose data location is not found among the response types gives null, and its
        // category is dropped.
        val jsonObjectAtLocation = searchResponseParser.getJsonObjectAtLocation(
            dataLocation = searchResultItemType.dataLocation,
            types = searchResponse.types
        ) ?: return null

        val searchItems = searchResponseParser.getSearchContents(jsonObjectAtLocation)
        if (searchItems.isEmpty())
            return null

        // Pagination comes from the same JSON object as the items.
        val pagination = searchResponseParser.getPaginationInfo(jsonObjectAtLocation)
        val searchItemsWithPaginationMetadata = getMemberListWithPaginationMetadata(searchItems, pagination)

        val searchItemType = SearchItemType.from(searchResultItemType.type)
        val categoryTitle = stringProvider.getString(searchResultItemType.heading, searchResultItemType.type)
        return SearchCategoryModel(
            searchItemType = searchItemType,
            typeIdentifier = searchResultItemType.type,
            categoryTitle = categoryTitle,
            searchItemList = searchItemsWithPaginationMetadata,
            pagination = pagination
        )
    }

    /**
     * Adds Member.PAGINATION_PLACEHOLDER only for a non-empty list whose pagination is non-null,
     * not EMPTY, and has a non-empty next. For example, 10 members with next set give 11 entries,
     * with the placeholder last. With next empty, the same 10-element list instance is returned.
     */
    private fun getMemberListWithPaginationMetadata(searchItemList: List<Member>, pagination: PaginationView?): List<Member> {
        val hasLoadMore = searchItemList.isNotEmpty() && pagination != null && pagination != PaginationView.EMPTY && !pagination.next.isNullOrEmpty()

        return if (hasLoadMore) {
            mutableListOf<Member>().apply {
                addAll(searchItemList)
                add(Member.PAGINATION_PLACEHOLDER)
            }
        } else {
            searchItemList
        }
    }
}
