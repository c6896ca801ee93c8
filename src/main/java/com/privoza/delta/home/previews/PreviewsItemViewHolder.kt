/*
 * Binds a PreviewsItemViewModel into a trailer row cell. After the base class binding it loads the
 * thumbnail, then sets the thumbnail's accessibility text and the title. A tap on the touch target
 * sends the item's PreviewsConfiguration to the click listener.
 */
package com.privoza.delta.home.previews

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.view.viewholder.CollectionItemViewHolder

/**
 * A preview bubble of a trailer row: the show's art and name; a tap opens the previews screen on
 * this show's page.
 */
class PreviewsItemViewHolder(
    view: View,
    navControllerProvider: NavControllerProvider,
    private val previewCollectionItemClickListener: PreviewCollectionItemClickListener,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?
) : CollectionItemViewHolder(view, navControllerProvider, placeholderDrawable, fallbackDrawable) {

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)
        // Any other view model type stops after the base binding and leaves the thumbnail, title
        // and click listener untouched.
        val previewsItemViewModel = viewModel as? PreviewsItemViewModel ?: return
        loadThumbnailWithPlaceholderAndError(previewsItemViewModel.imageUri, null)
        // Each lookup is null-safe, so a layout without one of these ids just skips that step.
        itemView.findViewById<View>(R.id.item_thumbnail)?.contentDescription = previewsItemViewModel.imageContentDescription
        itemView.findViewById<TextView>(R.id.title_text)?.text = previewsItemViewModel.title
        itemView.findViewById<View>(R.id.thumbnail_touch_target)?.setOnClickListener {
            previewCollectionItemClickListener.onPreviewCollectionItemClicked(previewsItemViewModel.getPreviewsConfiguration())
        }
    }
}
