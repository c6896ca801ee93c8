/*
 * Fills one season tile in a home collection row from a SeasonCollectionViewModel. bind first runs
 * the base binding. Then, only for the season model type, it stores the model, wires the click to
 * detail navigation, and sets the title. It also loads the thumbnail with a vignette chosen by the
 * row's view type, sets accessibility text and loads the network logo. Any other model type is
 * only logged, so this class's views keep what an earlier bind set.
 */
package com.privoza.delta.home.season

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.privoza.delta.analytics.reporter.navigation.PlaylistItemSelectedData
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.view.viewholder.CollectionItemViewHolder
import com.privoza.delta.home.util.VignetteTransformationProvider
import timber.log.Timber

/**
 * Binds data from [SeasonCollectionViewModel] to season collection item layout
 */
class SeasonCollectionViewHolder(
    view: View,
    navControllerProvider: NavControllerProvider,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?,
    private val collectionItemsViewType: CollectionItemsViewType,
    private val transformationProvider: VignetteTransformationProvider
) : CollectionItemViewHolder(view, navControllerProvider, placeholderDrawable, fallbackDrawable) {

    private val thumbnail: View = itemView.findViewById(R.id.thumbnail_touch_target)
    private val seasonTitle: TextView = itemView.findViewById(R.id.seasonTitle)

    /**
     * Set only by a matching bind, and displaySeasonTitle reads it, so calling that before a
     * successful bind throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SeasonCollectionViewModel

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)

        if (viewModel is SeasonCollectionViewModel) {
            this.viewModel = viewModel

            // The listener captures this bind's model, and each successful rebind of a recycled
            // holder replaces it.
            itemView.setOnClickListener { navigateToTheDetailView(viewModel, PlaylistItemSelectedData.UIElementUsed.THUMBNAIL) }
            displaySeasonTitle()

            loadThumbnailWithPlaceholderAndError(
                imageUri = viewModel.imageUri,
                transformation = transformationProvider.getVignetteTransformationForCollectionItemType(collectionItemsViewType)
            )

            thumbnail.contentDescription = viewModel.imageContentDescription

            loadNetworkLogo(viewModel.networkLogoUrl, tvNetworkIdType = viewModel.tvNetworkIdType)
        } else {
            Timber.w("Unrecognized viewModel type. Expected: ${SeasonCollectionViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }

    private fun displaySeasonTitle() {
        seasonTitle.text = viewModel.seasonTitle
    }

}
