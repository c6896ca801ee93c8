/*
 * Binds the "see more" tile of a collection row. bind sets the title, using a string resource when
 * the model's title is blank, and attaches a click handler. On click, the handler either passes a
 * video item to the video click listener or navigates with the model's action id and arguments
 * through the nav controller provider.
 */
package com.privoza.delta.home.seemore

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.view.viewholder.CollectionItemViewHolder
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import timber.log.Timber

class SeeMoreCollectionItemViewHolder(
    view: View,
    override val navControllerProvider: NavControllerProvider,
    private val videoCollectionItemClickListener: VideoCollectionItemClickListener
) : CollectionItemViewHolder(
    view = view,
    navControllerProvider = navControllerProvider
) {

    private val seeMoreTitle = itemView.findViewById<TextView>(R.id.see_more_title)
    /**
     * Public and nullable; it stays null until a matching bind, and the click handler uses the
     * model captured at bind time rather than this field.
     */
    var viewModel: SeeMoreCollectionItemViewModel? = null

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)

        if (viewModel is SeeMoreCollectionItemViewModel) {
            this.viewModel = viewModel
            seeMoreTitle.text =
                if (viewModel.title.isNotBlank()) viewModel.title else itemView.context.getText(R.string.home_screen_see_more_fallback)
            itemView.setOnClickListener { performCtaNavigation(viewModel) }
        } else {
            Timber.w("Unrecognized viewModel type. Expected: ${SeeMoreCollectionItemViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }

    private fun performCtaNavigation(vm: SeeMoreCollectionItemViewModel) {
        val navigationInfo = vm.navigationInfo
        // -42 marks a CTA that plays a video instead of navigating
        if (navigationInfo.navigationAction == -42) {
            // Handle video playback click
            navigationInfo.videoItem?.let {
                // Reached only when videoItem is non-null; with a null one the click does nothing.
                videoCollectionItemClickListener.onVideoCollectionItemClicked(it, vm.item.collectionType)
            }
        } else {
            navControllerProvider.findNavController().navigate(navigationInfo.navigationAction, navigationInfo.arguments)
        }
    }
}
