/*
 * Binds a season header row in the download overlay: the title comes from the view model's item,
 * and the call-to-action view gets the download-all text but stays INVISIBLE, so it keeps its
 * space in the layout. Both views are looked up on each bind and skipped if absent; another view
 * model type only logs a warning.
 */
package com.privoza.delta.downloads.viewholder

import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModel

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.viewmodel.DownloadOverlaySeasonItemViewModel

import timber.log.Timber

class DownloadOverlaySeasonItemViewHolder(itemView: View) : DownloadItemViewHolder(itemView) {

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)

        (viewModel as? DownloadOverlaySeasonItemViewModel)?.run {
            itemView.findViewById<TextView>(R.id.title)?.let {
                it.text = item.title
            }
            itemView.findViewById<TextView>(R.id.cta)?.run {
                this.setText(R.string.download_all)
                this.visibility = View.INVISIBLE
            }
        } ?: Timber.w(
            "Unrecognized viewModel type. Expected: ${DownloadOverlaySeasonItemViewModel::class.java.name}, " +
                    "but received: ${viewModel::class.java.name}"
        )
    }
}
