/*
 * Diffs each submitted list of FavoriteableItem and binds every row to a RemovableItemViewHolder.
 */
package com.privoza.delta.favorites.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.favorites.edit.dagger.RemovableItemComponent
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import javax.inject.Inject

/**
 * The rows of the edit-favorites list. Each row's holder comes from its own RemovableItemComponent,
 * so its remove button reaches the screen's view model.
 */
internal class EditFavoritesRecyclerAdapter @Inject constructor(
    private val componentBuilder: RemovableItemComponent.Builder,
) : ListAdapter<FavoriteableItem, RemovableItemViewHolder>(FavoriteableItemDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemovableItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_removable_favorite, parent, false)
        // A new component is built for each created holder, not for each bind; a recycled holder
        // keeps its component and gets the new item through bind().
        return componentBuilder.itemView(itemView).build().viewHolder()
    }

    override fun onBindViewHolder(holder: RemovableItemViewHolder, position: Int) {
        // getItem reads the list most recently submitted to the adapter.
        holder.bind(getItem(position))
    }

    private object FavoriteableItemDiff : DiffUtil.ItemCallback<FavoriteableItem>() {
        /**
         * A row's identity is its referenceId, so an item with a new name stays the same row and
         * is only rebound.
         */
        override fun areItemsTheSame(oldItem: FavoriteableItem, newItem: FavoriteableItem): Boolean =
            oldItem.referenceId == newItem.referenceId

        /**
         * Only the name and image URL are compared, so a change to any other field does not rebind
         * the row.
         */
        override fun areContentsTheSame(oldItem: FavoriteableItem, newItem: FavoriteableItem): Boolean =
            oldItem.name == newItem.name && oldItem.imageUrlString == newItem.imageUrlString
    }
}
