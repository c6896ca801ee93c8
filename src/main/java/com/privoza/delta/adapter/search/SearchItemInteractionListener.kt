package com.privoza.delta.adapter.search

import com.privoza.delta.modeladaptation.search.SearchItemType
import com.privoza.delta.network.model.search.Member

/** Told when the user taps a search result. */
interface SearchItemInteractionListener {
    /** [searchPosition] is the title of the shelf the result stands in, if any. */
    fun onSearchItemClicked(member: Member, searchItemType: SearchItemType, searchPosition: String?)
}
