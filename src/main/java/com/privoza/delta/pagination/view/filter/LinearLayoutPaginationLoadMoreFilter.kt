/*
 * Decides whether a RecyclerView that uses a LinearLayoutManager or a GridLayoutManager should ask
 * for its next page. shouldLoadMore first checks the layout manager type. It then asks the cache
 * mediator whether the current page and loading state allow a refresh. Only then does it test
 * whether the last visible item lies in the final row of items.
 */
package com.privoza.delta.pagination.view.filter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.pagination.view.cache.PaginationLoadingStateCacheMediator
import timber.log.Timber

/**
 * The mediator defaults to a new instance; passing null makes shouldLoadMore always return false,
 * whatever the layout manager.
 */
open class LinearLayoutPaginationLoadMoreFilter(
    override val cacheMediator: PaginationLoadingStateCacheMediator? = PaginationLoadingStateCacheMediator()
) : PaginationLoadMoreFilter<PaginationLoadingStateCacheMediator?> {

    override fun shouldLoadMore(data: PaginationLoadMoreFilterData): Boolean {

        val isInDataSetLoadingNeeded = when (val layoutManager = data.recyclerView?.layoutManager) {
            null -> {
                Timber.w(UNSUPPORTED_LAYOUT_MANAGER)
                false
            }
            // GridLayoutManager is a subclass of LinearLayoutManager, so this branch rejects only
            // other layout managers and grids still reach the span check below.
            !is LinearLayoutManager -> {
                Timber.w(UNSUPPORTED_LAYOUT_MANAGER)
                false
            }
            else -> {
                if (cacheMediator?.shouldRefreshData(
                        data.page,
                        data.loadingState
                    ) == true
                ) {
                    // A grid passes its span count, so reaching any item in the last row counts as
                    // reaching the end.
                    if (data.recyclerView?.layoutManager is GridLayoutManager) {
                        val gridLayoutManager =
                            data.recyclerView.layoutManager as GridLayoutManager
                        val spanCount = gridLayoutManager.spanCount
                        isLastVisibleItemInLastGroupOfItems(spanCount, gridLayoutManager)
                    } else {
                        val linearLayoutManager =
                            data.recyclerView?.layoutManager as LinearLayoutManager
                        // A linear list has one item per row, so the span count is 1.
                        isLastVisibleItemInLastGroupOfItems(
                            1,
                            linearLayoutManager
                        )
                    }
                } else {
                    false
                }
            }
        }
        return isInDataSetLoadingNeeded
    }

    private fun isLastVisibleItemInLastGroupOfItems(
        spanCount: Int,
        layoutManager: LinearLayoutManager
    ): Boolean {
        val lastItemPosition = layoutManager.itemCount - 1
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        // True when the last visible position lies within spanCount positions of the final item,
        // inclusive at both ends; for 20 items and 3 spans that range is 16 to 19. With no items,
        // the final position is -1 and findLastVisibleItemPosition returns NO_POSITION (-1), so
        // the result is true.
        return lastItemPosition - spanCount <= lastVisibleItem && lastVisibleItem <= lastItemPosition
    }

    companion object {
        private const val UNSUPPORTED_LAYOUT_MANAGER =
            "The layout manager is not supported with RecyclerViewPaginationDecorator."
    }
}
