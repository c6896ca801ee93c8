/*
 * Drives a RecyclerView of season headers, episode rows and a trailing loading row built from
 * DownloadItem models. updateItems wraps each model in a matching view model, diffs the result
 * against the current list and dispatches the changes. Layout resource ids double as view types,
 * so onCreateViewHolder can inflate the view type directly. Binding the loading row asks the
 * overlay listener for the next page. Status changes go through updateDownloadStatusOf, which
 * mutates the episode model and sends the view model as a payload so that only the status part of
 * the row is rebound.
 */
package com.privoza.delta.downloads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.viewholder.DownloadItemViewHolder
import com.privoza.delta.downloads.viewholder.DownloadOverlayEpisodeItemViewHolder
import com.privoza.delta.downloads.viewholder.DownloadOverlayLoadItemViewHolder
import com.privoza.delta.downloads.viewholder.DownloadOverlaySeasonItemViewHolder
import com.privoza.delta.downloads.viewmodel.DownloadItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadOverlayEpisodeItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadOverlayLoadItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadOverlaySeasonItemViewModel
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadOverlayEpisodeItem
import com.privoza.delta.offlinevideo.ui.model.DownloadOverlayLoadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadOverlaySeasonItem
import timber.log.Timber

class DownloadOverlayRecyclerViewAdapter(
    private val downloadItemConfig: DownloadItemConfig,
    private val itemClickListener: DownloadOverlayItemDownloadViewClickListener,
    private val overlayListener: DownloadOverlayListener
) : RecyclerView.Adapter<DownloadItemViewHolder>() {

    /**
     * Backing list for every adapter callback; replaced as a whole only in updateItems.
     */
    private val viewModels = mutableListOf<DownloadItemViewModel>()

    override fun getItemViewType(position: Int): Int {
        val viewModel = viewModels[position]

        return when (viewModel) {
            is DownloadOverlayEpisodeItemViewModel -> R.layout.item_download_overlay_episode
            is DownloadOverlaySeasonItemViewModel -> R.layout.item_download_overlay_season
            is DownloadOverlayLoadItemViewModel -> R.layout.item_loading_horizontal_fill
            else -> 0 // empty layout
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DownloadItemViewHolder {
        return when (viewType) {
            R.layout.item_download_overlay_season -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                DownloadOverlaySeasonItemViewHolder(view)
            }
            R.layout.item_download_overlay_episode -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                DownloadOverlayEpisodeItemViewHolder(view, downloadItemConfig.placeholderDrawableRes, itemClickListener)
            }
            R.layout.item_loading_horizontal_fill -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

                DownloadOverlayLoadItemViewHolder(view)
            }
            else -> {
                // Fallback holder backed by an empty view
                object : DownloadItemViewHolder(View(parent.context)) {}
            }
        }

    }

    override fun getItemCount(): Int {
        return viewModels.size
    }

    override fun onBindViewHolder(holder: DownloadItemViewHolder, position: Int) {
        // Guards against a position past the list end; a null view model then just gets logged in
        // the matching branch.
        val viewModel = if (position < viewModels.size) viewModels[position] else null

        when (holder) {
            is DownloadOverlaySeasonItemViewHolder -> {
                if (viewModel is DownloadOverlaySeasonItemViewModel) {
                    holder.bind(viewModel)
                } else {
                    Timber.e(RuntimeException("expected DownloadOverlaySeasonItemViewModel, found $viewModel"))
                }
            }
            is DownloadOverlayEpisodeItemViewHolder -> {
                if (viewModel is DownloadOverlayEpisodeItemViewModel) {
                    holder.bind(viewModel)
                } else {
                    Timber.e(RuntimeException("expected DownloadEpisodeItemViewModel, found $viewModel"))
                }
            }
            is DownloadOverlayLoadItemViewHolder -> {
                if (viewModel is DownloadOverlayLoadItemViewModel) {
                    holder.bind(viewModel)

                    (viewModel.item as? DownloadOverlayLoadItem)?.url?.let {
                        overlayListener.loadNextPage(it)
                    } ?: Timber.e(RuntimeException("next URL to load not found"))
                } else {
                    Timber.e(RuntimeException("expected DownloadEpisodeItemViewModel, found $viewModel"))
                }
            }
            else -> {
                //NOP
            }
        }

    }

    override fun onBindViewHolder(
        holder: DownloadItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

        // With no payload, the super call runs the full two-argument bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the first payload is examined, and only an episode view model, as sent by
            // updateDownloadStatusOf, triggers a partial rebind of the download status. Any other
            // payload binds nothing.
            when (payloads.first()) {
                is DownloadOverlayEpisodeItemViewModel -> {
                    val viewModel = payloads.first() as DownloadOverlayEpisodeItemViewModel
                    (holder as? DownloadOverlayEpisodeItemViewHolder)?.bindDownloadStatus(viewModel)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: DownloadItemViewHolder) {
        // Clears per-holder state whenever a row leaves the window.
        holder.reset()
    }

    fun updateItems(items: List<DownloadItem>) {
        val viewModels = mutableListOf<DownloadItemViewModel>()

        // Models of any other DownloadItem subtype are dropped and never shown.
        items.forEach { item ->
            when (item) {
                is DownloadOverlaySeasonItem -> viewModels += DownloadOverlaySeasonItemViewModel(item)
                is DownloadOverlayEpisodeItem -> viewModels += DownloadOverlayEpisodeItemViewModel(item, downloadItemConfig)
                is DownloadOverlayLoadItem -> viewModels += DownloadOverlayLoadItemViewModel(item)
            }
        }

        // The diff must run before clear(), because the callback keeps a reference to
        // this.viewModels; clearing first would diff against an empty list and report every row as
        // inserted.
        val diffResult = DiffUtil.calculateDiff(DiffUtilCallbacks(this.viewModels, viewModels))
        this.viewModels.clear()
        this.viewModels.addAll(viewModels)
        diffResult.dispatchUpdatesTo(this)

    }

    fun updateDownloadStatusOf(videoId: String?, status: VideoItemDownloadStatus) {
        if(videoId != null) {
            // Stops after the first episode whose id matches; later duplicates are never updated.
            viewModels.forEachIndexed { index, itemViewModel ->
                if (itemViewModel is DownloadOverlayEpisodeItemViewModel && itemViewModel.item.id == videoId) {
                    (itemViewModel.item as? DownloadOverlayEpisodeItem)?.let { episodeItem ->
                        if(episodeItem.status !is VideoItemDownloadStatus.Downloaded || status !is VideoItemDownloadStatus.Downloaded) {
                            episodeItem.status = status
                            // Passing the view model as payload routes this change to the
                            // three-argument onBindViewHolder instead of a full rebind.
                            notifyItemChanged(index, itemViewModel)
                        }
                    }

                    return
                }
            }
        }
    }

    /**
     * Compares two view-model snapshots by deferring to the wrapped items' own identity and
     * content checks; getOrNull makes an out-of-range position count as not the same.
     */
    class DiffUtilCallbacks(private val oldList: List<DownloadItemViewModel>,
                            private val newList: List<DownloadItemViewModel>): DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)

            return oldItem != null && newItem != null && oldItem.item.areItemsTheSame(newItem.item)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)

            return oldItem != null && newItem != null && oldItem.item.areContentsTheSame(newItem.item)
        }
    }
}
