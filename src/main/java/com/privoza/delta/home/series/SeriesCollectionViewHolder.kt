/*
 * Binds one series tile in a home collection: bind casts the generic view model to
 * SeriesCollectionViewModel, keeps it for the thumbnail click handler, and fills in the image and
 * alt text. Unless the collection is a stacked grid, bind also fills in the network logo, title,
 * subtitle and content badge. The click handler is wired once in the constructor and reads
 * whichever view model was bound last, so a recycled holder navigates for its current item.
 */
package com.privoza.delta.home.series

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel

import com.privoza.delta.analytics.reporter.navigation.PlaylistItemSelectedData
import com.privoza.delta.common.util.cast
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.view.viewholder.CollectionItemViewHolder
import com.privoza.delta.home.foundation.view.viewholder.FeaturedDisplayTemplateBindable
import com.privoza.delta.home.util.VignetteTransformationProvider

@StabilityInferred(parameters = 0)
class SeriesCollectionViewHolder(
    view: View,
    navControllerProvider: NavControllerProvider,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?,
    private val collectionItemsViewType: CollectionItemsViewType,
    private val transformationProvider: VignetteTransformationProvider
) : CollectionItemViewHolder(view, navControllerProvider, placeholderDrawable, fallbackDrawable),
    FeaturedDisplayTemplateBindable {

    private val titleText = itemView.findViewById<TextView>(R.id.title_text)
    private val subTitleText = itemView.findViewById<TextView>(R.id.subtitle_text)
    private val seriesThumbnail: View = itemView.findViewById<View>(R.id.thumbnail_touch_target)

    /**
     * Null until the first bind; the click listener checks it, so taps before then do nothing.
     */
    private var viewModel: SeriesCollectionViewModel? = null

    init {
        configureDetailViewNavigation()
    }

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)
        val vm = viewModel.cast<SeriesCollectionViewModel>()
        this.viewModel = vm

        itemView.run {
            // Stacked grid tiles show only the image, so the logo, metadata and badge steps below
            // are skipped for them.
            val isStacked = collectionItemsViewType == CollectionItemsViewType.GRID_STACKED
            loadThumbnailWithPlaceholderAndError(vm.imageUri, transformationProvider.getVignetteTransformationForCollectionItemType(collectionItemsViewType))
            seriesThumbnail.contentDescription = vm.imageContentDescription
            if (!isStacked) {
                loadNetworkLogo(vm.getNetworkLogoUrl(), false, vm.tvNetworkIdType)
                // The network id serves as the logo's spoken description; it is an empty string
                // when the item has none.
                findViewById<View>(R.id.item_network_logo)?.contentDescription = vm.getNetwork()
                bindMetadata(vm)
                bindContentBadge(vm, vm.displayTemplate)
            }
            checkTitleAndSubtitleContent(titleText, subTitleText)
        }
    }

    private fun configureDetailViewNavigation() {
        itemView.findViewById<View>(R.id.thumbnail_touch_target)?.setOnClickListener {
            viewModel?.let {
                if (it.canShowDetail()) {
                    // Navigation happens only when the item has a non-blank detail screen URL.
                    navigateToTheDetailView(viewModel, PlaylistItemSelectedData.UIElementUsed.THUMBNAIL)
                }
            }
        }
    }

    private fun bindMetadata(viewModel: SeriesCollectionViewModel) {
        itemView.run {
            titleText?.text = viewModel.title
            subTitleText?.text = viewModel.getSubtitle()
            // Reserves lineHeightMultiplier title lines of height in the container even when the
            // texts are short; with no title view the minimum height becomes 0.
            findViewById<View>(R.id.item_metadata_container)?.minimumHeight = (titleText?.lineHeight ?: 0) * lineHeightMultiplier
            seriesThumbnail.tag = viewModel.title
        }
    }
}
