/*
 * Base for download rows: bind keeps the last DownloadItemViewModel so subclasses and their click
 * handlers can read it, loadThumbnailWithPlaceholderAndError fills the thumbnail ImageView through
 * Picasso, and reset cancels that load. Subclasses overriding bind must call super first.
 */
package com.privoza.delta.downloads.viewholder

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.DownloadItemClickListener
import com.privoza.delta.downloads.viewmodel.DownloadItemViewModel
import com.privoza.delta.home.foundation.view.viewholder.ViewHolderViewModelBindable

@StabilityInferred(parameters = 0)
abstract class DownloadItemViewHolder(
        itemView: View,
        private val placeholderDrawableRes: Int = 0,
        protected val itemClickListener: DownloadItemClickListener? = null
) : RecyclerView.ViewHolder(itemView), ViewHolderViewModelBindable {

    /**
     * Stays null until a DownloadItemViewModel is bound; binding another type keeps the previous
     * value.
     */
    protected var viewModel: DownloadItemViewModel? = null

    @CallSuper
    override fun bind(viewModel: ViewModel) {
        if (viewModel is DownloadItemViewModel) {
            this.viewModel = viewModel
        }
    }

    /**
     * Called when the row leaves the window: a thumbnail still loading for it is cancelled.
     */
    open fun reset() {
        // Rows without a thumbnail view skip the cancel.
        itemView.findViewById<ImageView>(R.id.item_thumbnail)?.let {
            PicassoProvider.getPicasso(it.context).cancelRequest(it)
        }
    }

    fun loadThumbnailWithPlaceholderAndError(imageUri: Uri?) {
        // A null Uri and Uri.EMPTY both count as absent and show the placeholder without any
        // request.
        val isUriPresent = imageUri != null && imageUri != Uri.EMPTY
        this.itemView.findViewById<ImageView>(R.id.item_thumbnail)?.let {
            if (isUriPresent) {
                // The same drawable serves while loading and on failure.
                PicassoProvider.with(it.context).load(imageUri.toString())
                        .placeholder(placeholderDrawableRes)
                        .error(placeholderDrawableRes)
                        .into(it)
            } else {
                it.setImageResource(placeholderDrawableRes)
            }
        }
    }
}
