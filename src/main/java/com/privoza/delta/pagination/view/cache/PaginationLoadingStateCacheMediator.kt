package com.privoza.delta.pagination.view.cache

import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo
import com.privoza.delta.pagination.view.decorator.LoadingState

/**
 * Asks for a page only when one is named and it is neither loaded nor loading; a page that failed
 * is asked for again.
 */
open class PaginationLoadingStateCacheMediator : CacheMediator {

    override fun shouldRefreshData(page: PaginationPageInfo?, loadingState: LoadingState?): Boolean =
        page?.refId != null && (loadingState == LoadingState.NOT_LOADED || loadingState == LoadingState.ERROR_LOADING)
}
