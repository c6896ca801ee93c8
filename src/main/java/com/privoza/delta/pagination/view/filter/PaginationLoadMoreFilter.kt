package com.privoza.delta.pagination.view.filter

import com.privoza.delta.pagination.view.cache.CacheMediator

/**
 * Decides, on each scroll, whether the next page should be loaded.
 */
interface PaginationLoadMoreFilter<out M : CacheMediator?> {

    /** Says whether a page still needs loading at all. */
    val cacheMediator: M

    fun shouldLoadMore(data: PaginationLoadMoreFilterData): Boolean
}
