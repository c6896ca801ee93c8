package com.privoza.delta.pagination.view.filter

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo
import com.privoza.delta.pagination.view.decorator.LoadingState
import com.privoza.delta.pagination.view.decorator.ScrollDirection

/**
 * One scroll of a paginated list, with the page that would be loaded next and its state.
 */
data class PaginationLoadMoreFilterData(
    val recyclerView: RecyclerView?,
    val dx: Int,
    val dy: Int,
    val scrollDirection: ScrollDirection,
    val page: PaginationPageInfo?,
    val loadingState: LoadingState
)
