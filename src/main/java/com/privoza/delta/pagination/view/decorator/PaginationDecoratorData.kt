package com.privoza.delta.pagination.view.decorator

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo
import com.privoza.delta.pagination.view.adapter.PaginationAdapter
import com.privoza.delta.pagination.view.cache.CacheMediator
import com.privoza.delta.pagination.view.filter.PaginationLoadMoreFilter
import com.privoza.delta.pagination.viewmodel.PaginationViewModel

import io.reactivex.Observable

/**
 * What [RecyclerViewPaginationDecorator] pages: the list, the page infos it follows, where pages
 * come from and go to, and the filters that decide when to load the next one.
 *
 * @param shouldLoadFirstPage true when the first page is loaded through the decorator too, so the
 * decorator does not move past it before it has loaded
 */
data class PaginationDecoratorData<D : Any, VM, A, M, F>(
    val recyclerView: RecyclerView,
    val observable: Observable<PaginationPageInfo>,
    val paginationViewModel: VM,
    val paginationAdapter: A,
    val paginationLoadMoreFilters: List<F>,
    val shouldLoadFirstPage: Boolean
) where VM : PaginationViewModel<D>, A : PaginationAdapter<in D>, M : CacheMediator, F : PaginationLoadMoreFilter<M>
