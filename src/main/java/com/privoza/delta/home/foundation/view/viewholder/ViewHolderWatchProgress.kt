package com.privoza.delta.home.foundation.view.viewholder

import android.view.View
import android.widget.ProgressBar
import com.privoza.delta.dcgdelta.R

/**
 * A row item's watch progress bar, shown only once something is watched.
 */
interface ViewHolderWatchProgress {
    fun setWatchProgress(itemView: View, percentage: Int) {
        itemView.findViewById<ProgressBar>(R.id.item_progress_bar)?.run {
            progress = percentage
            visibility = if (percentage > 0) View.VISIBLE else View.GONE
        }
    }
}
