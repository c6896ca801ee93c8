/*
 * Feeds a RecyclerView with season headers, episode rows and button rows built from DownloadItem
 * models. updateItems wraps each item in a view model, diffs the result against the current list
 * and swaps it in. getItemViewType maps each view model to a layout id, and onCreateViewHolder
 * uses that id to pick the holder class. updateDownloadStatusOf changes one episode's status in
 * place and notifies with the view model as payload, so the payload overload of onBindViewHolder
 * refreshes only the download status instead of rebinding the whole row. Holders are reset when
 * they leave the window.
 */
package com.privoza.delta.downloads

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.viewholder.DownloadButtonItemViewHolder
import com.privoza.delta.downloads.viewholder.DownloadEpisodeItemViewHolder
import com.privoza.delta.downloads.viewholder.DownloadItemViewHolder
import com.privoza.delta.downloads.viewholder.DownloadSeasonItemViewHolder
import com.privoza.delta.downloads.viewmodel.DownloadButtonItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadEpisodeItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadMoreItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadSeasonItemViewModel
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.offlinevideo.ui.model.DownloadEpisodeItem
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadMoreItem
import com.privoza.delta.offlinevideo.ui.model.DownloadSeasonItem
import timber.log.Timber

class DownloadsEpisodesRecyclerViewAdapter(
    private val downloadItemConfig: DownloadItemConfig,
    private val itemClickListener: DownloadItemClickListener?,
    private val onDownloadItemClickListener: OnDownloadItemClickListener?
) : RecyclerView.Adapter<DownloadItemViewHolder>() {

    /**
     * Backing list for all positions. Only updateItems replaces it, while updateDownloadStatusOf
     * mutates the episode items inside it.
     */
    private val viewModels: MutableList<DownloadItemViewModel> = mutableListOf()

    override fun getItemCount(): Int {
        return viewModels.size
    }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
     * directly; for example, an episode view model yields item_download_episode. Anything that is
     * neither an episode nor a season view model falls back to the button layout.
     */
    override fun getItemViewType(position: Int): Int {
        val viewModel = viewModels[position]
        return when (viewModel) {
            is DownloadEpisodeItemViewModel -> R.layout.item_download_episode
            is DownloadSeasonItemViewModel -> R.layout.item_download_season
            else -> R.layout.item_download_btn
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadItemViewHolder {
        return when (viewType) {
            R.layout.item_download_season -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                DownloadSeasonItemViewHolder(view)
            }
            R.layout.item_download_episode -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                DownloadEpisodeItemViewHolder(view, downloadItemConfig.placeholderDrawableRes, itemClickListener, onDownloadItemClickListener)
            }
            else -> {
                // Inflates item_download_btn by name, so any view type not matched above still
                // gets a button row.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_download_btn, parent, false)
                DownloadButtonItemViewHolder(view, itemClickListener)
            }
        }
    }

    override fun onBindViewHolder(holder: DownloadItemViewHolder, position: Int) {
        when (holder) {
            is DownloadSeasonItemViewHolder -> {
                (viewModels.getOrNull(position)?.item as? DownloadSeasonItem)?.let {
                    // The flag is true only for the row at position 0.
                    holder.bind(it, position == 0)
                } ?: run {
                    Timber.tag("DownloadsEpsRvAdapter").e(RuntimeException("expected DownloadSeasonItem, found ${viewModels.getOrNull(position)?.item}"))
                    // On a type mismatch the error is logged and the holder is still bound, using
                    // a season item built from an empty string.
                    holder.bind(DownloadSeasonItem(""), position == 0)
                }
            }
            is DownloadEpisodeItemViewHolder -> {
                // A mismatch is only logged, and the holder keeps whatever it showed before.
                viewModels.getOrNull(position).let { model ->
                    (model as? DownloadEpisodeItemViewModel)?.let {
                        holder.bind(it)
                    } ?: run {
                        Timber.tag("DownloadsEpsRvAdapter").e(RuntimeException("expected DownloadEpisodeItemViewModel, found $model"))
                    }
                }
            }
            is DownloadButtonItemViewHolder -> {
                viewModels.getOrNull(position).let { model ->
                    (model as? DownloadButtonItemViewModel)?.let {
                        holder.bind(it)
                    } ?: run {
                        Timber.tag("DownloadsEpsRvAdapter").e(RuntimeException("expected DownloadButtonItemViewModel, found $model"))
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: DownloadItemViewHolder, position: Int, payloads: MutableList<Any>) {
        // In this adapter, non-empty payloads come from updateDownloadStatusOf, which passes the
        // episode view model so that only its download status is rebound.
        if (payloads.isEmpty().not()) {
            when (payloads.first()) {
                is DownloadEpisodeItemViewModel -> {
                    (payloads.first() as DownloadEpisodeItemViewModel).let { model ->
                        (holder as? DownloadEpisodeItemViewHolder)?.bindDownloadStatus(model)
                    }
                }
            }
        } else {
            // An empty payload list falls through to the full bind. This covers changes dispatched
            // by DiffUtil, whose callback supplies no payload.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onViewDetachedFromWindow(holder: DownloadItemViewHolder) {
        // Clears holder state whenever a row is detached from the window.
        holder.reset()
    }

    fun updateItems(items: List<DownloadItem>) {
        val newList = mutableListOf<DownloadItemViewModel>()

        // Items of any other DownloadItem type are dropped from the new list.
        items.forEach { item ->
            when (item) {
                is DownloadSeasonItem -> newList.add(DownloadSeasonItemViewModel(item))
                is DownloadEpisodeItem -> newList.add(
                    DownloadEpisodeItemViewModel(
                        item,
                        downloadItemConfig
                    )
                )
                is DownloadMoreItem -> newList.add(
                    DownloadMoreItemViewModel(
                        item,
                        downloadItemConfig.stringProvider
                    )
                )
            }
        }

        // The diff must be computed before the clear, because DiffUtilCallbacks holds viewModels
        // itself rather than a copy, so clearing first would compare against an empty list.
        // Dispatching after the swap lets the adapter read the new rows when notified. For
        // example, old [season, ep1, ep2] and new [season, ep2] yield one removal at position 1.
        val diff = DiffUtil.calculateDiff(DiffUtilCallbacks(viewModels, newList))
        viewModels.clear()
        viewModels.addAll(newList)
        diff.dispatchUpdatesTo(this)
    }

    /**
     * A null id does nothing. Only the first episode view model with a matching id is touched, and
     * the search stops there even if its item is not a DownloadEpisodeItem. For example,
     * Downloading to Downloaded updates and notifies, while Downloaded to Downloaded returns with
     * no redraw.
     */
    fun updateDownloadStatusOf(videoId: String?, status: VideoItemDownloadStatus) {
        videoId?.run {
            viewModels.forEachIndexed { index: Int, model: DownloadItemViewModel ->
                if (model is DownloadEpisodeItemViewModel && model.item.id == videoId) {
                    (model.item as? DownloadEpisodeItem)?.apply {
                        // if current item status is Downloaded and status is downloaded again, ignore the update
                        if (this.status is VideoItemDownloadStatus.Downloaded &&
                            status is VideoItemDownloadStatus.Downloaded
                        ) {
                            return@updateDownloadStatusOf
                        }
                        // The status is changed in place on the item, so the view model already in
                        // the list carries the new value.
                        this.status = status
                        // Passing the model as payload routes to the payload overload of
                        // onBindViewHolder, which calls bindDownloadStatus instead of a full bind.
                        notifyItemChanged(index, model)
                    }

                    return@updateDownloadStatusOf
                }
            }
        }
    }

    /**
     * Compares two snapshots by delegating to the items' own areItemsTheSame and
     * areContentsTheSame. The getOrNull guards make an out-of-range position answer false instead
     * of throwing.
     */
    class DiffUtilCallbacks(private val oldList: List<DownloadItemViewModel>, private val newList: List<DownloadItemViewModel>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldModel = oldList.getOrNull(oldItemPosition)
            val newModel = newList.getOrNull(newItemPosition)
            return oldModel != null && newModel != null && oldModel.item.areItemsTheSame(newModel.item)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldModel = oldList.getOrNull(oldItemPosition)
            val newModel = newList.getOrNull(newItemPosition)
            return oldModel != null && newModel != null && oldModel.item.areContentsTheSame(newModel.item)
        }
    }
}
