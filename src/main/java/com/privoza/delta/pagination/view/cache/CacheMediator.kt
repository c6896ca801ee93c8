/*
 * Defines one decision: whether data should be refreshed, given a page's info and its loading
 * state.
 */
package com.privoza.delta.pagination.view.cache

import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo
import com.privoza.delta.pagination.view.decorator.LoadingState

interface CacheMediator {
    /**
     * page may be null; loadingState is NOT_LOADED when omitted.
     */
    fun shouldRefreshData(page: PaginationPageInfo?, loadingState: LoadingState? = LoadingState.NOT_LOADED): Boolean
}
