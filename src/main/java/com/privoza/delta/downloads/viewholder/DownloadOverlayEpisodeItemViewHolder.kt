/*
 * Binds one episode row of the download overlay: thumbnail, title, a data line and a status icon
 * whose state, together with the data line's text and color, follows the item's download status.
 * bind refreshes the view model's data, fills the static views, then calls bindDownloadStatus,
 * which can overwrite the data line, so status text wins over item.data. The icon's click handler
 * is set once at construction but reads the view model current at click time, so a recycled holder
 * reports the episode it now shows. The icon's touch area is widened once, after the parent's
 * first layout.
 */
package com.privoza.delta.downloads.viewholder

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.DownloadOverlayItemDownloadViewClickListener
import com.privoza.delta.downloads.DownloadStatusImageView
import com.privoza.delta.downloads.viewmodel.DownloadOverlayEpisodeItemViewModel
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.offlinevideo.ui.model.DownloadOverlayEpisodeItem

import timber.log.Timber

class DownloadOverlayEpisodeItemViewHolder(
    itemView: View,
    placeholderDrawableRes: Int,
    itemClickListener: DownloadOverlayItemDownloadViewClickListener? = null
) : DownloadItemViewHolder(itemView, placeholderDrawableRes) {

    private val titleView: TextView = itemView.findViewById(R.id.item_title)
    private val dataView: TextView = itemView.findViewById(R.id.item_data)
    private val statusIcon: DownloadStatusImageView = itemView.findViewById(R.id.ic_status)

    // store the original text color in the viewholder to apply when the particular item type is not known in bindDownloadStatus
    private val origDataTextColor = dataView.currentTextColor

    /**
     * The click handler is attached only when a listener is passed; without one the icon gets no
     * click handler, but the touch delegate below is still installed.
     */
    init {
        itemClickListener?.let { cl ->
            statusIcon.setOnClickListener {
                // Nothing happens if no view model has been bound yet; a view model of another
                // type only logs a warning.
                viewModel?.let {
                    (it as? DownloadOverlayEpisodeItemViewModel)?.run {
                        cl.onDownloadClick(statusIcon, videoItem)
                    } ?: Timber.w(
                        "Unrecognized viewModel type. Expected: ${DownloadOverlayEpisodeItemViewModel::class.java.name}, " +
                                "but received: ${it::class.java.name}"
                    )
                }
            }
        }

        // increase clickable area for the statusIcon
        val parent = statusIcon.parent as View
        // This value is added to each side of the icon's hit rect, so a 48 by 48 rect with
        // extraSpace 16 becomes 80 by 80.
        val extraSpace = statusIcon.context.resources.getInteger(R.integer.download_button_extra_touch_space)
        // The rect is measured only once, from the first layout; a parent holds a single touch
        // delegate, so this replaces any delegate it already had.
        parent.post {
            // Post in the parent's message queue to make sure the parent lays out its children
            // before we call getHitRect().
            val touchRect = Rect()
            statusIcon.getHitRect(touchRect)
            touchRect.top -= extraSpace
            touchRect.bottom += extraSpace
            touchRect.left -= extraSpace
            touchRect.right += extraSpace
            // Instantiate a TouchDelegate. statusIcon is the delegate view for this TouchDelegate and
            // it'll receive all the events that happened inside "touchRect".
            parent.touchDelegate = TouchDelegate(
                touchRect,
                statusIcon
            )
        }
    }

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)

        (viewModel as? DownloadOverlayEpisodeItemViewModel)?.run {
            // updateData runs before item.title and item.data are read below.
            updateData()

            loadThumbnailWithPlaceholderAndError(thumbnailUri)

            titleView.text = item.title
            dataView.text = item.data
            // Runs last so its status text and color replace the plain data text set just above.
            bindDownloadStatus(this)
        } ?: Timber.w(
            "Unrecognized viewModel type. Expected: ${DownloadOverlayEpisodeItemViewModel::class.java.name}, " +
                    "but received: ${viewModel::class.java.name}"
        )
    }

    fun bindDownloadStatus(downloadOverlayEpisodeItemViewModel: DownloadOverlayEpisodeItemViewModel) {
        // A failed cast leaves item null, which sends control to the null branch below.
        val item = downloadOverlayEpisodeItemViewModel.item as? DownloadOverlayEpisodeItem

        // Visibility is set before the when so each status branch only sets the icon's state; a
        // null item skips this step.
        item?.let { statusIcon.visibility = if (it.videoItem.isDownloadable) View.VISIBLE else View.GONE }
        when (item?.status) {
            is VideoItemDownloadStatus.Queued -> {
                statusIcon.status = item.status
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_queued))
                dataView.text = dataView.context.getString(R.string.queued)
            }

            is VideoItemDownloadStatus.NotDownloaded -> {
                statusIcon.status = item.status
                // Clears the data line; its text color is left as set earlier.
                dataView.text = ""
            }
            is VideoItemDownloadStatus.Downloading -> {
                statusIcon.status = item.status
                // At progress 0 or 1 the data line reads as queued.
                if (item.status.progress > 1) {
                    dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_downloading))
                    // The progress value fills the downloading string's format argument.
                    dataView.text = dataView.context.getString(R.string.downloading, item.status.progress)
                } else {
                    dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_queued))
                    dataView.text = dataView.context.getString(R.string.queued)
                }
            }
            is VideoItemDownloadStatus.Error -> {
                statusIcon.status = item.status
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_download_failed))
                dataView.text = dataView.context.getString(R.string.download_failed)
            }
            is VideoItemDownloadStatus.Downloaded -> {
                statusIcon.status = item.status
                // updateData runs before item.data is read for the data line.
                downloadOverlayEpisodeItemViewModel.updateData()
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.whiteOp50))
                dataView.text = item.data
            }
            is VideoItemDownloadStatus.Paused -> {
                downloadOverlayEpisodeItemViewModel.updateData()
                statusIcon.status = item.status
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.whiteOp25))
                // The view model turns the item's dlSize into display text, which becomes the
                // paused string's argument.
                val downloadSize = downloadOverlayEpisodeItemViewModel.getDownloadSize(item.dlSize)
                dataView.text = dataView.context.getString(R.string.download_paused, downloadSize)
            }
            is VideoItemDownloadStatus.Expired -> {
                statusIcon.status = item.status
                // Expired items refresh through updateExpiredData instead of updateData before
                // item.data is read.
                downloadOverlayEpisodeItemViewModel.updateExpiredData()
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_download_expired))
                dataView.text = item.data
            }
            // Reached at least when the cast above yields no item: the icon turns INVISIBLE,
            // overriding any visibility set above, the data line gets back the layout's original
            // color, and item?.data gives empty text when item is null.
            null -> {
                statusIcon.visibility = View.INVISIBLE
                downloadOverlayEpisodeItemViewModel.updateData()
                dataView.setTextColor(origDataTextColor)
                dataView.text = item?.data
            }
        }
    }
}
