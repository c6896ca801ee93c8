/*
 * Feeds a RecyclerView with one row per downloaded show, plus button rows for browse items.
 * updateItems wraps show and browse items in view models, diffs them against the current list and
 * swaps the list in. getItemViewType maps show view models to the show layout and everything else
 * to the button layout, and onCreateViewHolder picks the holder from that layout id. Binding is
 * handed to each holder's own bind, and getItemForShow looks a show up in the current list by its
 * code.
 */
package com.privoza.delta.downloads

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.viewholder.DownloadButtonItemViewHolder
import com.privoza.delta.downloads.viewholder.DownloadItemViewHolder
import com.privoza.delta.downloads.viewholder.DownloadShowItemViewHolder
import com.privoza.delta.downloads.viewmodel.DownloadBrowseItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadShowItemViewModel
import com.privoza.delta.offlinevideo.ui.model.DownloadBrowseItem
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadShowItem

class DownloadsRvAdapter(
    private val downloadItemConfig: DownloadItemConfig,
    private val itemClickListener: DownloadItemClickListener?,
    private val navController: NavController
) : RecyclerView.Adapter<DownloadItemViewHolder>() {

    /**
     * Backing list for all positions, replaced only by updateItems.
     */
    private val viewModels: MutableList<DownloadItemViewModel> = mutableListOf()

    override fun getItemCount(): Int {
        return viewModels.size
    }

    /**
     * For example, a DownloadBrowseItemViewModel is not a show view model, so it gets
     * item_download_btn and therefore a DownloadButtonItemViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val viewModel = viewModels[position]
        return when (viewModel) {
            is DownloadShowItemViewModel -> R.layout.item_download_show
            else -> R.layout.item_download_btn
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadItemViewHolder {
        return when (viewType) {
            R.layout.item_download_show -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                // Show rows receive the NavController as well as the click listener and
                // placeholder.
                DownloadShowItemViewHolder(view, downloadItemConfig.placeholderDrawableRes, itemClickListener, navController)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_download_btn, parent, false)
                DownloadButtonItemViewHolder(view, itemClickListener)
            }
        }
    }

    override fun onBindViewHolder(holder: DownloadItemViewHolder, position: Int) {
        // Every holder takes the generic view model, so no type check is made here.
        holder.bind(viewModels[position])
    }

    override fun onViewDetachedFromWindow(holder: DownloadItemViewHolder) {
        holder.reset()
    }

    fun updateItems(items: List<DownloadItem>) {
        // An empty list is ignored only when no rows are shown, since there is nothing to clear.
        // Otherwise it clears the adapter.
        if (items.isEmpty() && viewModels.isEmpty()) {
            return
        }

        val newList = mutableListOf<DownloadItemViewModel>()

        // Items that are neither show nor browse items are dropped.
        items.forEach { item ->
            when (item) {
                is DownloadShowItem -> newList.add(DownloadShowItemViewModel(item, downloadItemConfig))
                is DownloadBrowseItem -> newList.add(DownloadBrowseItemViewModel(item))
            }
        }

        // The diff runs before the clear, since DiffUtilCallbacks reads viewModels directly. For
        // example, an empty items list against three shown rows yields three removals.
        val diff = DiffUtil.calculateDiff(DiffUtilCallbacks(viewModels, newList))
        viewModels.clear()
        viewModels.addAll(newList)
        diff.dispatchUpdatesTo(this)
    }

    class DiffUtilCallbacks(private val oldList: List<DownloadItemViewModel>, private val newList: List<DownloadItemViewModel>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Out-of-range positions answer false instead of throwing; otherwise the item's own
         * comparison decides.
         */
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

    /**
     * Returns the first row whose item is a DownloadShowItem with this showCode, or null if none
     * matches. Rows of other types are skipped.
     */
    fun getItemForShow(showCode: String): DownloadShowItem? {
        val viewModel = viewModels.find { (it.item as? DownloadShowItem)?.showCode == showCode }
        return viewModel?.item as? DownloadShowItem?
    }
}
