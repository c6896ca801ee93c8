/*
 * Shows a status badge over the download tab of a bottom navigation bar. Assigning status switches
 * the badge between fixed icons for new, expired and error, a pie progress drawable for
 * downloading, or hides it for any other status. setDownloadProgress goes through the same status
 * setter and then puts the real progress on the shared pie drawable.
 */
package com.privoza.delta.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.VisibleForTesting
import com.privoza.delta.commonuilib.PieProgressDrawable
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.offlinevideo.BottomNavDownloadStatus
import com.privoza.delta.offlinevideo.DownloadStatusHelper

class BottomNavigationDownloadView : FrameLayout {
    private val badge: ImageView

    /**
     * The NONE initializer writes the backing field without running the setter, so the badge keeps
     * the visibility set by its layout until status is first assigned.
     */
    var status: BottomNavDownloadStatus = BottomNavDownloadStatus.NONE
        set(value) {
            field = value
            setStatusBadge()
        }

    @VisibleForTesting
    var progressDrawable: PieProgressDrawable

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.view_download_nav, this)

        badge = findViewById(R.id.ic_badge)
        // Created once and reused for every progress update. It must exist before any status
        // assignment, because DOWNLOADING draws it.
        progressDrawable = DownloadStatusHelper.getDefaultDownloadProgressDrawable(context.resources)

        requestLayout()
        invalidate()
    }

    private fun setStatusBadge() {
        when (status) {
            BottomNavDownloadStatus.NEW -> {
                badge.setImageResource(R.drawable.ic_download_status_new)
                badge.visibility = View.VISIBLE
            }
            BottomNavDownloadStatus.DOWNLOADING -> {
                setProgressBadge(0)
            }
            BottomNavDownloadStatus.EXPIRED -> {
                badge.setImageResource(R.drawable.ic_download_status_expired)
                badge.visibility = View.VISIBLE
            }
            BottomNavDownloadStatus.ERROR -> {
                badge.setImageResource(R.drawable.ic_download_status_error)
                badge.visibility = View.VISIBLE
            }
            else -> {
                badge.visibility = View.GONE
            }
        }
    }

    fun setDownloadProgress(progress: Int) {
        // Assigning status first runs setStatusBadge, which resets the pie to 0, so the real
        // progress has to be applied after this line.
        status = BottomNavDownloadStatus.DOWNLOADING
        setProgressBadge(progress)
    }

    private fun setProgressBadge(progress: Int) {
        // Clamps to 0..100 before the value becomes the drawable's level, so 150 becomes 100 and
        // -5 becomes 0.
        val actualProgress = when {
            progress < 0 -> 0
            progress > 100 -> 100
            else -> progress
        }
        badge.setImageDrawable(progressDrawable)
        progressDrawable.level = actualProgress
        badge.visibility = View.VISIBLE
        badge.invalidate()
    }

    fun setIconAlpha(alpha: Float) {} // Intentionally empty
}
