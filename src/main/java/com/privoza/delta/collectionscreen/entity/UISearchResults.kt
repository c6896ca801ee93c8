package com.privoza.delta.collectionscreen.entity

import com.privoza.delta.modeladaptation.search.SearchCategoriesModel

/** The categories found for one search query. */
data class UISearchResults(val query: String, val searchCategoriesModel: SearchCategoriesModel)
