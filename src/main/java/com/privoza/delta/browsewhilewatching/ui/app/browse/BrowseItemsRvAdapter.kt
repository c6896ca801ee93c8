/*
 * Feeds a RecyclerView of browse tiles shown while a video plays. updateItems replaces the whole
 * list: it stores the collection id, wraps each BrowseVideoItem in a BrowseVideoItemViewModel with
 * the shared config and the local-channel flag, and then redraws everything. Every row inflates
 * the same layout into a BrowseVideoItemViewHolder. Binding hands that holder the view model, its
 * position, the list size and the collection id.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.browsewhilewatching.R
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseItem
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseVideoItem
import com.privoza.delta.browsewhilewatching.ui.app.browse.viewholder.BrowseItemViewHolder
import com.privoza.delta.browsewhilewatching.ui.app.browse.viewholder.BrowseVideoItemViewHolder
import com.privoza.delta.browsewhilewatching.ui.app.browse.viewmodel.BrowseItemViewModel
import com.privoza.delta.browsewhilewatching.ui.app.browse.viewmodel.BrowseVideoItemViewModel
import dagger.Lazy
import timber.log.Timber

class BrowseItemsRvAdapter(
    private val config: BrowseItemConfig,
    private val clickListener: BrowseVideoItemClickListener,
    private val placeholderDrawable: Drawable? = null,
    private val fallbackDrawable: Drawable? = null,
    var isLocalChannelCollection: Boolean = false,
    private val telemetryProvider: Lazy<TelemetryProvider>
) : RecyclerView.Adapter<BrowseItemViewHolder>() {

    /**
     * Collection id from the last updateItems call, passed unchanged to every bind.
     */
    private var collectionId: String? = null
    private val viewModels = mutableListOf<BrowseItemViewModel>()

    /**
     * viewType is ignored because every row uses the same layout and holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrowseItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_player_browse, parent, false)

        return BrowseVideoItemViewHolder(
            view,
            clickListener,
            placeholderDrawable,
            fallbackDrawable,
            telemetryProvider
        )
    }

    override fun getItemCount() = viewModels.size

    override fun onBindViewHolder(holder: BrowseItemViewHolder, index: Int) {
        // A position past the end of the list gives a null item, which falls through to the error
        // log below instead of throwing.
        val item: BrowseItemViewModel? = if (index < viewModels.size) {
            viewModels[index]
        } else {
            null
        }

        // Rows whose holder or view model has another type are left unbound, so they keep whatever
        // they showed before.
        if (holder is BrowseVideoItemViewHolder) {
            val viewModel = item as? BrowseVideoItemViewModel
            if (viewModel != null) {
                holder.bind(
                    viewModel,
                    index,
                    viewModels.size,
                    collectionId
                )
            } else {
                Timber.e("expected a BrowseVideoItemViewModel found $item")
            }
        }
    }

    fun updateItems(collectionId: String?, items: List<BrowseItem>) {
        this.collectionId = collectionId
        viewModels.clear()
        if (items.isNotEmpty()) {
            // Only BrowseVideoItem entries become view models and other BrowseItem subtypes are
            // dropped, so getItemCount can be smaller than items.size.
            items.forEach { item ->
                when (item) {
                    is BrowseVideoItem -> viewModels += BrowseVideoItemViewModel(
                        item,
                        config,
                        isLocalChannelCollection
                    )
                }
            }
        }

        // Redraws every row because the list is replaced wholesale, with no per-item diffing.
        notifyDataSetChanged()
    }
}
