/*
 * Binds one episode row of the downloads list: bind refreshes the view model's data, loads the
 * thumbnail through the base class, sets the title and progress bar, then hands over to
 * bindDownloadStatus, which picks the status icon, text colour and data text from the item's
 * download status. The constructor wires thumbnail clicks and, when the listener supports it,
 * status-icon clicks, and widens the icon's touch area once layout has run. Both click handlers
 * read the view model stored by the base bind, so they act on the last bound item.
 */
package com.privoza.delta.downloads.viewholder

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.DownloadItemClickListener
import com.privoza.delta.downloads.DownloadItemDownloadViewClickListener
import com.privoza.delta.downloads.DownloadStatusImageView
import com.privoza.delta.downloads.OnDownloadItemClickListener
import com.privoza.delta.downloads.viewmodel.DownloadEpisodeItemViewModel
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.offlinevideo.ui.model.DownloadEpisodeItem
import timber.log.Timber

@StabilityInferred(parameters = 0)
class DownloadEpisodeItemViewHolder(
        itemView: View,
        placeholderDrawableRes: Int,
        itemClickListener: DownloadItemClickListener? = null,
        onDownloadItemClickListener: OnDownloadItemClickListener? = null
) : DownloadItemViewHolder(itemView, placeholderDrawableRes, itemClickListener) {

    private val titleView: TextView = this.itemView.findViewById(R.id.item_title)
    private val dataView: TextView = this.itemView.findViewById(R.id.item_data)
    private val statusIcon = this.itemView.findViewById<DownloadStatusImageView>(R.id.ic_status)
    /**
     * Read once from the layout before any status tints the text, so the no-status branch can
     * restore it on a recycled row.
     */
    private val origDataTextColor = dataView.currentTextColor

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)
        (viewModel as? DownloadEpisodeItemViewModel)?.run {
            this.updateData()
            loadThumbnailWithPlaceholderAndError(getThumbnailUri())
            titleView.text = item.title
            val progressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)
            // GONE when not needed, so the bar takes no space in the row.
            progressBar.visibility = if (shouldShowProgressBar()) View.VISIBLE else View.GONE
            progressBar.progress = getProgress()

            bindDownloadStatus(this)
        } ?: Timber.w("Unrecognized viewModel type. Expected: ${DownloadEpisodeItemViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
    }

    fun bindDownloadStatus(downloadEpisodeItemViewModel: DownloadEpisodeItemViewModel) {
        // A failed cast makes the when subject null, so an item of another type takes the null
        // branch.
        val downloadItem = downloadEpisodeItemViewModel.item as? DownloadEpisodeItem

        // Made visible again on every call because the null branch hides it and the holder is
        // reused.
        statusIcon.visibility = View.VISIBLE
        when (downloadItem?.status) {
            is VideoItemDownloadStatus.Queued,
            is VideoItemDownloadStatus.NotDownloaded -> {
                // A NotDownloaded item is shown with a new Queued icon rather than its own status.
                if (downloadItem.status is VideoItemDownloadStatus.NotDownloaded) {
                    statusIcon.status = VideoItemDownloadStatus.Queued()
                } else {
                    statusIcon.status = downloadItem.status
                }
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_queued))

                // Above 1 the text switches to the downloading string while the colour stays the
                // queued one; for example progress 5 gives the downloading text with 5 as its
                // argument, and 0 or 1 gives the queued text.
                if (downloadItem.status.progress > 1) {
                    dataView.text = dataView.context.getString(R.string.downloading, downloadItem.status.progress)
                }
                else {
                    dataView.text = dataView.context.getString(R.string.queued)
                }
            }
            is VideoItemDownloadStatus.Downloading -> {
                statusIcon.status = downloadItem.status
                // At a progress of 0 or 1, the text and colour read as queued.
                if (downloadItem.status.progress > 1) {
                    dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_downloading))
                    dataView.text = dataView.context.getString(R.string.downloading, downloadItem.status.progress)
                } else {
                    dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_queued))
                    dataView.text = dataView.context.getString(R.string.queued)
                }
            }
            is VideoItemDownloadStatus.Error -> {
                statusIcon.status = downloadItem.status
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_download_failed))
                dataView.text = dataView.context.getString(R.string.download_failed)
            }
            is VideoItemDownloadStatus.Downloaded -> {
                statusIcon.status = downloadItem.status
                // Refreshed before data is read, so the text shows the view model's current
                // values.
                downloadEpisodeItemViewModel.updateData()
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.whiteOp50))
                dataView.text = downloadItem.data
            }
            is VideoItemDownloadStatus.Paused -> {
                statusIcon.status = downloadItem.status
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.whiteOp25))
                // The paused string is filled with the view model's conversion of dlSize.
                val downloadSize = downloadEpisodeItemViewModel.getDownloadSize(downloadItem.dlSize)
                dataView.text = dataView.context.getString(R.string.download_paused, downloadSize)
            }
            is VideoItemDownloadStatus.Expired -> {
                statusIcon.status = downloadItem.status
                downloadEpisodeItemViewModel.updateExpiredData()
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_download_expired))
                dataView.text = downloadItem.data
            }
            null -> {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift.
                statusIcon.visibility = View.INVISIBLE
                downloadEpisodeItemViewModel.updateData()
                dataView.setTextColor(origDataTextColor)
                // downloadItem itself can be null here, in which case the text is set to null.
                dataView.text = downloadItem?.data
            }
        }
    }

    init {
        // Passes the bound view model's item, so a click before any bind is ignored.
        this.itemView.findViewById<ImageView>(R.id.item_thumbnail).setOnClickListener { _ ->
            viewModel?.let { onDownloadItemClickListener?.onDownloadItemClick(it.item) }
        }
        // The status icon gets a click handler only when the listener also implements
        // DownloadItemDownloadViewClickListener; the smart cast lets onDownloadClick be called on
        // it.
        if (itemClickListener is DownloadItemDownloadViewClickListener) {
            statusIcon.setOnClickListener { _ ->
                viewModel?.let {
                    itemClickListener.onDownloadClick(statusIcon, it.item)
                }
            }
        }

        // The delegate goes on the parent, since the enlarged area lies outside the icon's own
        // bounds; the cast throws if the parent is not a View.
        val viewParent = statusIcon.parent as View
        val viewRect = Rect()
        val extraSize = statusIcon.context.resources.getInteger(R.integer.download_button_extra_touch_space)

        // Enlarge the status icon's touch area by the extra space on every side
        viewParent.post {
            // Posted so the hit rect is read after layout; e.g. an icon at left 100, top 20, right
            // 140, bottom 60 with extraSize 10 gives 90, 10, 150, 70.
            statusIcon.getHitRect(viewRect)
            viewRect.top -= extraSize
            viewRect.bottom += extraSize
            viewRect.left -= extraSize
            viewRect.right += extraSize
            // A view holds one touch delegate, so this replaces any delegate already set on the
            // parent.
            viewParent.touchDelegate = TouchDelegate(viewRect, statusIcon)
        }
    }

}
