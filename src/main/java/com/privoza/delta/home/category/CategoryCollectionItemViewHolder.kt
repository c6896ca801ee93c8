/*
 * Binds a category cell's view model to its row view. It loads the thumbnail with a vignette
 * picked from the collection's view type and sets the thumbnail's accessibility text. For every
 * layout except the stacked grid, it also binds the content badge and the title. The click
 * listener is installed once, at construction, and reads the model saved by the most recent bind,
 * so one holder can be recycled across many items.
 */
package com.privoza.delta.home.category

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
import com.privoza.delta.home.util.VignetteTransformationProvider

@StabilityInferred(parameters = 0)
class CategoryCollectionItemViewHolder(
    itemView: View,
    navControllerProvider: NavControllerProvider,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?,
    private val collectionItemsViewType: CollectionItemsViewType,
    private val transformationProvider: VignetteTransformationProvider,
) : CollectionItemViewHolder(itemView, navControllerProvider, placeholderDrawable, fallbackDrawable) {

    /**
     * Each bind replaces this value, so the single click listener always navigates with the item
     * currently shown. It stays null until the first bind.
     */
    private var itemViewModel: CategoryCollectionItemViewModel? = null

    private val thumbnail: View = itemView.findViewById(R.id.thumbnail_touch_target)

    init {
        initOnClickListener()
    }

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)

        val model: CategoryCollectionItemViewModel = viewModel.cast()
        itemViewModel = model
        // The stacked grid shows only the image, so the badge and title steps below are skipped
        // for it.
        val showTitleText = collectionItemsViewType != CollectionItemsViewType.GRID_STACKED

        // The vignette depends only on the view type fixed at construction, so every item in one
        // holder gets the same transformation.
        loadThumbnailWithPlaceholderAndError(
            imageUri = model.imageUri,
            transformation = transformationProvider.getVignetteTransformationForCollectionItemType(collectionItemsViewType)
        )

        thumbnail.contentDescription = model.imageContentDescription

        if (showTitleText) {
            bindContentBadge(model, model.displayTemplate)
            itemView.findViewById<TextView>(R.id.title_text)?.apply {
                text = model.title
                // Reserves room for lineHeightMultiplier lines even when the title is short, so
                // cells line up. For example, a line height of 20 px with a multiplier of 2 gives
                // a minimum of 40 px.
                minimumHeight = lineHeight * lineHeightMultiplier
            }
        }
    }

    private fun initOnClickListener() {
        itemView.findViewById<View>(R.id.thumbnail_touch_target)?.setOnClickListener {
            // Reads the field at tap time rather than capturing a model, so the tap follows
            // whatever the last bind stored.
            navigateToTheDetailView(itemViewModel, PlaylistItemSelectedData.UIElementUsed.THUMBNAIL)
        }
    }
}
