/*
 * The adapter's state is currentModel and paginationRequested. The listener is called from
 * onShelfPagination during binding. The adapter does not fetch anything itself. The caller is
 * expected to call updateItems with the page, and that resets the request flag.
 */
package com.privoza.delta.adapter.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.search.SearchCategoryModel
import com.privoza.delta.modeladaptation.search.SearchResultItemAdapter
import com.privoza.delta.network.model.search.Member
import com.privoza.delta.commonuilib.ScaledDimensions
import com.privoza.delta.viewholder.SearchItemViewHolder

/**
 * One shelf of search results. A trailing [Member.PAGINATION_PLACEHOLDER] shows a loading cell;
 * binding it asks the listener for the shelf's next page once, and the page arrives through
 * [updateItems] with [SearchUpdateSourceType.SOURCE_SHELF_PAGINATION].
 */
class SearchVideosAdapter(
    searchCategoryModel: SearchCategoryModel,
    private val searchResultItemAdapter: SearchResultItemAdapter,
    private val scaledDimensions: ScaledDimensions,
    private val searchItemInteractionListener: SearchItemInteractionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers may read the current model but can only replace it through updateItems or clearData.
     */
    var currentModel: SearchCategoryModel = searchCategoryModel
        private set

    /**
     * Set once the loading cell asks for a page. It stops a rebind or scroll from firing duplicate
     * requests until new items arrive.
     */
    private var paginationRequested = false

    /**
     * A new query replaces the shelf; a page is added after the items shown (its own placeholder,
     * if any, marks a further page). An empty page ends the shelf's paging.
     */
    fun updateItems(model: SearchCategoryModel, sourceType: SearchUpdateSourceType) {
        currentModel = when (sourceType) {
            SearchUpdateSourceType.SOURCE_NEW_SEARCH_QUERY -> model
            // The placeholder is removed by identity, then the page is appended and its pagination
            // is taken. For example, [a, b, placeholder] plus [c, d, placeholder] gives [a, b, c,
            // d, placeholder].
            SearchUpdateSourceType.SOURCE_SHELF_PAGINATION -> currentModel.createCopyWithUpdatedListAndPagination(
                currentModel.searchItemList.filter { it !== Member.PAGINATION_PLACEHOLDER } + model.searchItemList,
                model.pagination
            )
        }
        // Cleared on every update so that a new placeholder in the list can request the following
        // page.
        paginationRequested = false
        // The whole list is redrawn, not just the appended range.
        notifyDataSetChanged()
    }

    fun clearData() {
        // Also resets the flag, so an earlier unanswered request does not block paging on the next
        // content.
        currentModel = currentModel.createEmptyCopy()
        paginationRequested = false
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = currentModel.searchItemList.size

    /**
     * Compares by identity, so only the shared placeholder instance becomes a loading cell, never
     * a Member that is merely equal to it.
     */
    override fun getItemViewType(position: Int): Int =
        if (currentModel.searchItemList[position] === Member.PAGINATION_PLACEHOLDER) TYPE_LOADING else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_LOADING) {
            // The loading cell is an anonymous holder with nothing to bind. onBindViewHolder tells
            // it apart because it is not a SearchItemViewHolder.
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.search_item_loading, parent, false)) {}
        } else {
            SearchItemViewHolder(inflater.inflate(R.layout.search_item, parent, false), scaledDimensions, searchItemInteractionListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val member = currentModel.searchItemList[position]
        if (holder is SearchItemViewHolder) {
            val searchItemType = currentModel.searchItemType
            // The shelf's category title is passed as the search position that the listener
            // receives on a click.
            holder.setItem(searchResultItemAdapter.adapt(member, searchItemType), searchItemType, member, currentModel.categoryTitle)
        } else {
            val pagination = currentModel.pagination
            // With null pagination the loading cell stays visible, but no request is made.
            if (!paginationRequested && pagination != null) {
                paginationRequested = true
                searchItemInteractionListener.onShelfPagination(this, currentModel.searchItemType, pagination)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? SearchItemViewHolder)?.reset()
        super.onViewRecycled(holder)
    }

    private companion object {
        /**
         * These values are only compared with each other, in getItemViewType and
         * onCreateViewHolder.
         */
        const val TYPE_ITEM = 0
        const val TYPE_LOADING = 1
    }
}
