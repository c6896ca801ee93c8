package com.privoza.delta.fragment

/** A screen that shows search results: it can run its query again and count what it shows. */
interface SearchResponseProvider {
    /** Runs the current query again; without a query nothing happens. */
    fun refresh()

    /** The results shown, over all shelves. */
    fun getNumberOfSearchResults(): Int
}
