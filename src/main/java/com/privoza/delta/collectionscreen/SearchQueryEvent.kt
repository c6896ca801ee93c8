package com.privoza.delta.collectionscreen

/** A search the user asked for; forced when submitted, not just typed. [EMPTY]: the search text was cleared. */
data class SearchQueryEvent(val searchText: String, val isForced: Boolean) {
    companion object {
        @JvmField
        val EMPTY = SearchQueryEvent("", false)
    }
}
