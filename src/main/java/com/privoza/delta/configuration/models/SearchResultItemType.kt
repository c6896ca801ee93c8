/*
 * Holds search result item type settings, each field defaulting to an empty value or false.
 */
package com.privoza.delta.configuration.models

data class SearchResultItemType(val dataLocation: List<String> = emptyList(),
                                val shouldDisplay: Boolean = false,
                                val heading: String = "",
                                val type: String = "") {

    companion object {
        /**
         * Shared instance with every default; it equals any construction made with no arguments.
         */
        val empty = SearchResultItemType()
    }

}
