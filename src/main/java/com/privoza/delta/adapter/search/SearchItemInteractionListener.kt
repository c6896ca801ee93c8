package com.privoza.delta.adapter.search

import com.privoza.delta.modeladaptation.search.SearchItemType
import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.shared.PaginationView

/** Told when the user taps a search result, and when a shelf of results needs its next page. */
interface SearchItemInteractionListener {
    /** [searchPosition] is the title of the shelf the result stands in, if any. */
    fun onSearchItemClicked(member: Member, searchItemType: SearchItemType, searchPosition: String?)

    /** [shelfAdapter] has shown its last result; the page at [paginationSection] goes back to it. */
    fun onShelfPagination(shelfAdapter: SearchVideosAdapter, searchItemType: SearchItemType, paginationSection: PaginationView)
}
