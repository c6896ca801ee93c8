package com.privoza.delta.pagination.view.adapter

/**
 * A list adapter that takes its data a page at a time.
 */
interface PaginationAdapter<D> {

    /** Shows or hides the row that tells a page is loading. */
    fun showLoadingView(show: Boolean)

    fun updateWithNewPageOfData(data: D, updateOperation: UpdateOperation)

    enum class UpdateOperation {
        /** The page follows the data already shown. */
        ADD_TO_EXISTING_DATA
    }
}
