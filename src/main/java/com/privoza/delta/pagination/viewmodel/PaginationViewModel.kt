package com.privoza.delta.pagination.viewmodel

import com.privoza.delta.common.model.Status

import io.reactivex.Single

/**
 * Loads the pages of a paginated list.
 */
interface PaginationViewModel<D> {

    /** The page the reference names (a page info's refId). */
    fun getPageOfData(pageReferenceId: String?): Single<Status<D>>
}
