/*
 * Binds an upcoming-program view model into a collection cell and opens the details overlay when
 * the thumbnail is tapped. The click listener is attached once, at construction. It reads
 * whichever view model the latest matching bind stored, so a tap before any such bind does
 * nothing. bind loads the thumbnail, using a vignette chosen by collectionItemsViewType, along
 * with the network logo, texts and badge. It adds the featured series title only for
 * HORIZONTAL_LIST_FEATURED. Any other view model type is logged and leaves the cell's prior state
 * alone.
 */
package com.privoza.delta.home.upcomingprogram

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.view.viewholder.CollectionItemViewHolder
import com.privoza.delta.home.foundation.view.viewholder.FeaturedDisplayTemplateBindable
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity
import com.privoza.delta.home.util.VignetteTransformationProvider
import timber.log.Timber

class UpcomingProgramCollectionItemViewHolder(
    itemView: View,
    navControllerProvider: NavControllerProvider,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?,
    private val collectionItemsViewType: CollectionItemsViewType,
    private val transformationProvider: VignetteTransformationProvider
) : CollectionItemViewHolder(itemView, navControllerProvider, placeholderDrawable, fallbackDrawable),
    FeaturedDisplayTemplateBindable {

    /**
     * Set only by a bind whose view model has the expected type. A bind with the wrong type leaves
     * the previous value in place.
     */
    private var upcomingProgramCollectionItemViewModel: UpcomingProgramCollectionItemViewModel? = null

    /**
     * Declared non-null, so a layout without this id fails when the holder is built. The two text
     * views are nullable and their assignments are skipped when absent.
     */
    private val thumbnail: View = itemView.findViewById(R.id.thumbnail_touch_target)
    private val titleText: TextView? = itemView.findViewById(R.id.title_text)
    private val subTitleText: TextView? = itemView.findViewById(R.id.subtitle_text)

    init {
        setOnItemClickListener()
    }

    override fun bind(viewModel: ViewModel) {
        // The parent bind runs first, before any of this holder's views are filled.
        super.bind(viewModel)
        (viewModel as? UpcomingProgramCollectionItemViewModel)?.let { upcomingProgramCollectionItemViewModel ->
            val isFeaturedTemplate = CollectionItemsViewType.HORIZONTAL_LIST_FEATURED == collectionItemsViewType
            // Stored before any view work so that a tap opens the overlay for the model now shown.
            this.upcomingProgramCollectionItemViewModel = upcomingProgramCollectionItemViewModel
            this.loadThumbnailWithPlaceholderAndError(
                upcomingProgramCollectionItemViewModel.imageUri,
                transformationProvider.getVignetteTransformationForCollectionItemType(collectionItemsViewType)
            )
            this.loadNetworkLogo(
                upcomingProgramCollectionItemViewModel.networkLogoUrl,
                isFeaturedTemplate,
                upcomingProgramCollectionItemViewModel.tvNetworkIdType
            )

            thumbnail.contentDescription = upcomingProgramCollectionItemViewModel.imageContentDescription
            subTitleText?.text = upcomingProgramCollectionItemViewModel.date
            titleText?.text = upcomingProgramCollectionItemViewModel.title

            // The badge takes the model's own display template, not collectionItemsViewType.
            bindContentBadge(upcomingProgramCollectionItemViewModel, upcomingProgramCollectionItemViewModel.displayTemplate)

            if (isFeaturedTemplate) {
                bindFeaturedSeriesTitle(itemView, upcomingProgramCollectionItemViewModel.seriesLogoUri, upcomingProgramCollectionItemViewModel.title)
            }

            // Runs last, after both texts have been assigned their new values.
            checkTitleAndSubtitleContent(titleText, subTitleText)
        } ?: Timber.w(
            "Unrecognized viewModel type. Expected: ${UpcomingProgramCollectionItemViewModel::class.java.name}, " +
                "but received: ${viewModel::class.java.name}"
        )
    }

    private fun setOnItemClickListener() {
        // The view is looked up again here. The click uses the tapped view's context to build and
        // start the overlay intent.
        itemView.findViewById<View>(R.id.thumbnail_touch_target)?.setOnClickListener {
            upcomingProgramCollectionItemViewModel?.let { viewModel ->
                it.context.startActivity(
                    UpcomingProgramDetailsOverlayActivity.createIntent(
                        it.context,
                        viewModel.detailsNavigationArgs
                    )
                )
            }
        }
    }
}
