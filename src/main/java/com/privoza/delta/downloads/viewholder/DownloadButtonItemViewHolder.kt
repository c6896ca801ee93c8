/*
 * Binds a row holding one button, taking its label and enabled state from a
 * DownloadButtonItemViewModel, and routes each click by the type of the stored view model: to the
 * more-episodes callback with that model's series, or to the browse callback.
 */
package com.privoza.delta.downloads.viewholder

import android.view.View
import android.widget.Button
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.DownloadItemClickListener
import com.privoza.delta.downloads.viewmodel.DownloadBrowseItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadButtonItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadMoreItemViewModel
import timber.log.Timber

@StabilityInferred(parameters = 0)
class DownloadButtonItemViewHolder(itemView: View, itemClickListener: DownloadItemClickListener? = null)
    : DownloadItemViewHolder(itemView, itemClickListener = itemClickListener) {

    private val button = this.itemView.findViewById<Button>(R.id.btn_browse)

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)
        (viewModel as? DownloadButtonItemViewModel)?.run {
            // Both properties are overwritten on every bind, so a recycled row keeps nothing from
            // its previous item; any other view model type leaves the button as it was and only
            // logs a warning.
            button?.text = buttonLabel
            button?.isEnabled = isEnabled
        } ?: Timber.w("Unrecognized viewModel type. Expected: ${DownloadButtonItemViewModel::class.java.name}," +
                " but received: ${viewModel::class.java.name}")
    }

    init {
        // Set once per holder, this handler reads the viewModel field at click time, which the
        // base bind stores; before any bind, or for another type, a click does nothing.
        button?.setOnClickListener { _ ->
            when (viewModel) {
                is DownloadMoreItemViewModel -> safeLet(itemClickListener, viewModel as? DownloadMoreItemViewModel, { listener, moreViewModel ->
                    listener.onMoreEpisodesClick(moreViewModel.series)
                })
                is DownloadBrowseItemViewModel -> {
                    itemClickListener?.onBrowseButtonClick()
                }
            }
        }
    }
}
