/*
 * Binds special collection items into the shared video item layout and turns taps on the thumbnail
 * into analytics plus navigation. The click handler is attached once in init and reads the view
 * model stored by the latest matching bind, so a recycled holder acts on the item it currently
 * shows. How much gets bound depends on the collection view type fixed at construction. Grid
 * stacked shows the thumbnail and runs only the final title check, the featured horizontal list
 * shows series title and subtitle, and other types show title, auth status, an optional badge and
 * watch progress.
 */
package com.privoza.delta.home.special

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.privoza.delta.bridge.adapter.AnalyticCollectionItemAdapter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.view.viewholder.FeaturedDisplayTemplateBindable
import com.privoza.delta.home.foundation.view.viewholder.ViewHolderWatchProgress
import com.privoza.delta.home.util.VignetteTransformationProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.home.video.VideoCollectionItemViewHolder
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import timber.log.Timber

/**
 * The SpecialCollectionItemViewHolder is responsible to bind data for a
 * [SpecialCollectionItemViewModel] to the video collection item UI view.
 */
class SpecialCollectionItemViewHolder(
    itemView: View,
    navControllerProvider: NavControllerProvider,
    videoItemClickListener: VideoCollectionItemClickListener,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val collectionItemsViewType: CollectionItemsViewType,
    private val transformationProvider: VignetteTransformationProvider
) : VideoCollectionItemViewHolder(
    itemView,
    navControllerProvider,
    placeholderDrawable,
    fallbackDrawable
),
    ViewHolderWatchProgress,
    FeaturedDisplayTemplateBindable {

    private val thumbnail: View = itemView.findViewById(R.id.thumbnail_touch_target)
    private val titleText: TextView? = itemView.findViewById(R.id.title_text)
    private val subTitleText: TextView? = itemView.findViewById(R.id.subtitle_text)
    /**
     * Null until the first matching bind; while it is null, thumbnail taps do nothing.
     */
    private var viewModel: SpecialCollectionItemViewModel? = null

    init {
        setupOnClickListener(videoItemClickListener)
    }

    /**
     * Calls super.bind first, so base holder binding always happens before the type check; a
     * non-special model gets only that base binding plus a warning.
     */
    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)

        if (viewModel is SpecialCollectionItemViewModel) {
            this.viewModel = viewModel
            val isFeaturedListView = CollectionItemsViewType.HORIZONTAL_LIST_FEATURED == collectionItemsViewType
            // The vignette depends only on the view type, so every item in one collection gets the
            // same transformation.
            val baseVignetteTransformation =
                transformationProvider.getVignetteTransformationForCollectionItemType(collectionItemsViewType)

            loadThumbnailWithPlaceholderAndError(viewModel.imageUri, baseVignetteTransformation)
            thumbnail.contentDescription = viewModel.imageContentDescription

            // Don't show various UI components for Grid Stacked view
            if (collectionItemsViewType != CollectionItemsViewType.GRID_STACKED) {
                loadNetworkLogo(viewModel.networkLogo, isFeaturedListView, viewModel.tvNetworkIdType)

                if (isFeaturedListView) {
                    bindFeaturedSeriesTitle(itemView, viewModel.seriesLogoUri, viewModel.seriesTitle)
                    bindSubtitle(viewModel)
                } else {
                    bindTitle(viewModel)
                    updateAuthStatus(viewModel)
                    // The badge is bound only when the view type allows it, and it uses the item's
                    // display template.
                    if (collectionItemsViewType.shouldBindContentBadge()) {
                        bindContentBadge(viewModel, viewModel.displayTemplate)
                    }
                    setWatchProgress(itemView, viewModel.watchProgressPercentage())
                }

                // Reserves room for the title by sizing the metadata container to the title's line
                // height times lineHeightMultiplier; layouts without a title view or without the
                // container skip this step.
                titleText?.let { safeText ->
                    val metadataContainer: View? = itemView.findViewById(R.id.item_metadata_container)
                    metadataContainer?.minimumHeight = safeText.lineHeight * lineHeightMultiplier
                }
            }

            // Runs for every special item, grid stacked included, after the texts above have been
            // set.
            checkTitleAndSubtitleContent(titleText, subTitleText)
        } else {
            Timber.w("Unrecognized viewModel type. Expected: ${SpecialCollectionItemViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }

    private fun setupOnClickListener(videoItemClickListener: VideoCollectionItemClickListener) {
        itemView.findViewById<View>(R.id.thumbnail_touch_target)?.setOnClickListener {
            // A tap needs a playback bundle. Analytics are sent from it first, then navigation is
            // tracked and the click listener is called only when the item also has a video item.
            viewModel?.playbackBundle?.let { playbackBundle ->
                val analyticBundle = AnalyticCollectionItemAdapter.newInstance().adapt(playbackBundle)
                sendPlaybackActionAnalytics(analyticBundle)

                viewModel?.item?.videoItem?.let { videoItem ->
                    collectionItemsAdapterCallbacks.trackNavigationRequested(playbackBundle)
                    videoItemClickListener.onVideoCollectionItemClicked(videoItem, viewModel?.item?.collectionType)
                }
            }
        }
    }


    /**
     * Title and subtitle are optional views; a layout missing one simply leaves that text unset.
     */
    private fun bindTitle(viewModel: SpecialCollectionItemViewModel) {
        titleText?.text = viewModel.title
    }

    private fun bindSubtitle(viewModel: SpecialCollectionItemViewModel) {
        subTitleText?.text = viewModel.subtitle
    }
}
