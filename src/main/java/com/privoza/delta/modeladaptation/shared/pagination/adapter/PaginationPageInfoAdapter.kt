/*
 * Copies a network pagination view into the pagination model, renaming first, next and last to
 * their page fields.
 */
package com.privoza.delta.modeladaptation.shared.pagination.adapter

import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo
import com.privoza.delta.network.model.shared.PaginationView

class PaginationPageInfoAdapter {

    fun adapt(paginationView: PaginationView?): PaginationPageInfo? {
        // The return inside run leaves adapt, so only a null view reaches the final null.
        paginationView?.run {
            return PaginationPageInfo(
                refId = paginationView.refId,
                refType = paginationView.refType,
                firstPage = paginationView.first,
                nextPage = paginationView.next,
                lastPage = paginationView.last
            )
        }
        return null
    }
}
