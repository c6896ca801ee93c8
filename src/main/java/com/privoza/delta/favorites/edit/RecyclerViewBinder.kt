package com.privoza.delta.favorites.edit

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.dcgdelta.R
import javax.inject.Inject

/**
 * Sets up an edit-favorites screen's list once its view exists, and keeps the list showing the
 * view model's favorites for as long as the node's lifecycle owner lives.
 */
class RecyclerViewBinder<Node : ViewTreeNode> @Inject internal constructor(
    private val node: Node,
    private val viewModel: EditFavoritesViewModel,
    private val adapter: EditFavoritesRecyclerAdapter,
    private val itemDecoration: FavoriteItemDividerDecoration<Node>,
) {

    fun onViewCreated(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(node.context)
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.adapter = adapter

        viewModel.favoriteItems().observe(node.lifecycleOwner) { items ->
            adapter.submitList(items)
        }
    }
}
