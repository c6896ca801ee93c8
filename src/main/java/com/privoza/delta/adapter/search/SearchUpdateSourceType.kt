package com.privoza.delta.adapter.search

/** Why a shelf of search results gets new items: a new query replaces them, a next page adds to them. */
enum class SearchUpdateSourceType {
    SOURCE_NEW_SEARCH_QUERY,
    SOURCE_SHELF_PAGINATION
}
