/*
 * Binds a show row in the downloads list and opens that show's episode screen when it is tapped.
 * bind refreshes the view model's episode count and size or status, loads the thumbnail, sets the
 * title and data text, then colors the data line by the show's download state. The click handler,
 * set once in init, reads the view model current at click time and navigates with an argument
 * bundle built from its DownloadShowItem. It does nothing when no item of that type is bound.
 */
package com.privoza.delta.downloads.viewholder

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.DownloadEpisodesFragment
import com.privoza.delta.downloads.DownloadItemClickListener
import com.privoza.delta.downloads.viewmodel.DownloadShowItemViewModel
import com.privoza.delta.offlinevideo.ui.model.DownloadShowItem

import timber.log.Timber

class DownloadShowItemViewHolder(
    itemView: View,
    placeholderDrawableRes: Int = 0,
    itemClickListener: DownloadItemClickListener? = null,
    navController: NavController
) : DownloadItemViewHolder(itemView, placeholderDrawableRes, itemClickListener) {

    private val titleView: TextView = itemView.findViewById(R.id.item_title)
    private val dataView: TextView = itemView.findViewById(R.id.item_data)

    init {
        itemView.setOnClickListener {
            val item = viewModel?.item as? DownloadShowItem
            item?.let {
                navController.navigate(R.id.action_downloadFragment_to_downloadEpisodeFragment, DownloadEpisodesFragment.getArgsBundle(it))
            }
        }

    }

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)

        (viewModel as? DownloadShowItemViewModel)?.run {
            // Runs before item.data is read below for the data line.
            updateDataEpisodesAndSizeOrStatus()

            loadThumbnailWithPlaceholderAndError(getThumbnailUri())

            titleView.text = item.title
            dataView.text = item.data
            setTextColorForStatus(this)
        } ?: Timber.w(
            "Unrecognized viewModel type. Expected: ${DownloadShowItemViewModel::class.java.name}, " +
                    "but received: ${viewModel::class.java.name}"
        )
    }

    /**
     * Checks run in priority order: failed downloads beat expired episodes, which beat the default
     * color. A show with one failed and one expired episode gets the failed color.
     */
    private fun setTextColorForStatus(downloadShowItemViewModel: DownloadShowItemViewModel) = with(dataView) {
        when {
            downloadShowItemViewModel.hasAnyFailedDownloads() -> dataView.setTextColor(ContextCompat.getColor(context, R.color.text_color_download_failed))
            downloadShowItemViewModel.hasExpiredEpisodes() -> dataView.setTextColor(ContextCompat.getColor(context, R.color.text_color_download_expired))
            else -> dataView.setTextColor(ContextCompat.getColor(context, R.color.whiteOp50))
        }
    }
}
