/*
 * Shows a video's download state as one icon: a fixed drawable for not downloaded, downloaded,
 * error and expired, and a shared pie progress drawable for paused, queued and downloading.
 * Assigning status redraws the icon at once through setDownloadStatus. The constructor draws the
 * first state itself, because the property initializer does not run the setter.
 */
package com.privoza.delta.downloads

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.privoza.delta.commonuilib.PieProgressDrawable
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.offlinevideo.DownloadStatusHelper

class DownloadStatusImageView : ImageView {

    /**
     * One drawable instance, built once in the constructor, is recoloured and reused for all three
     * progress states.
     */
    private var progressDrawable: PieProgressDrawable
    private val activeProgressColor: Int
    private val pausedProgressColor: Int
    /**
     * Null is accepted and drawn the same as NotDownloaded.
     */
    var status: VideoItemDownloadStatus? = VideoItemDownloadStatus.NotDownloaded()
        set(value) {
            field = value
            setDownloadStatus(value)
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        progressDrawable = DownloadStatusHelper.getDefaultDownloadProgressDrawable(context.resources)
        activeProgressColor = ContextCompat.getColor(context, R.color.pie_progress)
        pausedProgressColor = ContextCompat.getColor(context, R.color.whiteOp25)
        // Runs only after the drawable and both colours are assigned, since the progress branch
        // reads them.
        setDownloadStatus(status)
    }

    private fun setDownloadStatus(status: VideoItemDownloadStatus?) {
        // A status that matches no branch leaves the current image in place.
        when {
            status is VideoItemDownloadStatus.NotDownloaded || status == null -> setImageResource(R.drawable.ic_nav_download)
            status is VideoItemDownloadStatus.Paused ||
                    status is VideoItemDownloadStatus.Queued ||
                    status is VideoItemDownloadStatus.Downloading -> {
                // Paused draws the pie in the whiteOp25 colour, while queued and downloading use
                // pie_progress.
                val color = if (status is VideoItemDownloadStatus.Paused) {
                    pausedProgressColor
                } else {
                    activeProgressColor
                }
                progressDrawable.setColor(color)
                setImageDrawable(progressDrawable)
                // The level is set after setImageDrawable, because ImageView applies its own
                // stored image level to a newly attached drawable, which would overwrite the
                // progress.
                progressDrawable.level = status.progress
                invalidate()
            }
            status is VideoItemDownloadStatus.Downloaded -> setImageResource(R.drawable.ic_download_downloaded)
            status is VideoItemDownloadStatus.Error -> setImageResource(R.drawable.ic_download_status_error)
            status is VideoItemDownloadStatus.Expired -> setImageResource(R.drawable.ic_download_status_expired)
        }
    }
}
