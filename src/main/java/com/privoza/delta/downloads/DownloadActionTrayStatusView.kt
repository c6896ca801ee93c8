/*
 * Shows a download's state as an icon plus a text label inside an inflated action-tray layout.
 * Writing the status property is the only route into setDownloadStatus, which picks an icon and a
 * label string for each status subtype. Paused, queued and downloading states share one
 * pie-progress drawable that is recoloured and re-levelled in place. Its colours are resolved once
 * in init, and the init block must inflate the layout before the child views are looked up.
 */
package com.privoza.delta.downloads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.privoza.delta.commonuilib.PieProgressDrawable
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.offlinevideo.DownloadStatusHelper

class DownloadActionTrayStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Resolved once in init; used as the pie colour while queued or downloading.
     */
    private val activeProgressColor: Int
    /**
     * Pie colour while paused, so a paused download looks dimmed next to an active one.
     */
    private val pausedProgressColor: Int

    /**
     * A single instance that every progress update mutates, so colour and level carry over between
     * calls until they are set again.
     */
    private var progressDrawable: PieProgressDrawable =
        DownloadStatusHelper.getDefaultDownloadProgressDrawable(context.resources)

    private val statusIcon: ImageView
    private val statusLabel: TextView

    /**
     * The initializer does not run the custom setter, so the first icon and label come from the
     * inflated layout until status is assigned.
     */
    var status: VideoItemDownloadStatus? = VideoItemDownloadStatus.NotDownloaded()
        set(value) {
            field = value
            // Every assignment redraws the view, even when the same status is set again.
            setDownloadStatus(value)
        }

    /**
     * The text set here lasts only until the next status assignment, which overwrites the label.
     */
    fun setLabel(label: String) {
        statusLabel.text = label
    }

    init {
        activeProgressColor = ContextCompat.getColor(context, R.color.pie_progress)
        pausedProgressColor = ContextCompat.getColor(context, R.color.whiteOp25)

        // Attaches the layout to this ConstraintLayout; the findViewById calls below depend on
        // this having happened first.
        LayoutInflater.from(context).inflate(R.layout.view_download_actiontray, this)

        statusIcon = findViewById(R.id.ic_download_icon)
        progressDrawable =
            DownloadStatusHelper.getDefaultDownloadProgressDrawable(context.resources)
        statusLabel = findViewById(R.id.ic_download_label)
    }

    private fun setDownloadStatus(status: VideoItemDownloadStatus?) {
        // A null status is shown the same way as NotDownloaded.
        if(status is VideoItemDownloadStatus.NotDownloaded || status == null) {
            statusIcon.setImageResource(R.drawable.ic_nav_download)
            statusLabel.text = resources.getString(R.string.action_tray_not_downloaded)
        } else if (status is VideoItemDownloadStatus.Paused ||
            status is VideoItemDownloadStatus.Queued ||
            status is VideoItemDownloadStatus.Downloading) {
            val isPaused = status is VideoItemDownloadStatus.Paused
            val progressColor =
                if (isPaused) pausedProgressColor else activeProgressColor
            // Paused is checked first, then Queued, so only Downloading reaches the last branch.
            val label = if (isPaused) {
                resources.getString(R.string.action_tray_paused)
            } else if(status is VideoItemDownloadStatus.Queued){
                resources.getString(R.string.action_tray_queued)
            } else {
                resources.getString(R.string.action_tray_downloading)
            }
            progressDrawable.setColor(progressColor)
            statusIcon.setImageDrawable(progressDrawable)
            statusLabel.text = label
            // The drawable level is taken directly from status.progress; invalidating both the
            // drawable and this view makes the change show even when the same drawable instance is
            // already set.
            progressDrawable.level = status.progress
            progressDrawable.invalidateSelf()
            invalidate()
        } else if(status is VideoItemDownloadStatus.Downloaded) {
            statusIcon.setImageResource(R.drawable.ic_download_downloaded)
            statusLabel.text = resources.getString(R.string.action_tray_downloaded)
        } else if(status is VideoItemDownloadStatus.Error){
            statusIcon.setImageResource(R.drawable.ic_download_status_error)
            statusLabel.text = resources.getString(R.string.action_tray_failed)
        } else if(status is VideoItemDownloadStatus.Expired){
            statusIcon.setImageResource(R.drawable.ic_download_status_expired)
            statusLabel.text = resources.getString(R.string.action_tray_expired)
        }
    }

    /**
     * Lets the view be built from code without attributes.
     */
    constructor(context: Context) : this(context, null)
}
