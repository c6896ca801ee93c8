/*
 * Binds a movie view model to a home collection row and sends thumbnail taps to playback
 * navigation. bind stores the recognized view model in a field, and the click listener set up at
 * construction reads that field when a tap happens. A tap before any successful bind therefore
 * finds no model and does nothing. For a recognized model the thumbnail image and its description
 * are set in every layout, but GRID_STACKED skips the logo, text, auth status, badge, progress and
 * featured title. A view model of any other type is only logged.
 */
package com.privoza.delta.home.movie

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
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

@StabilityInferred(parameters = 0)
class MovieCollectionItemViewHolder(
    itemView: View,
    navControllerProvider: NavControllerProvider,
    videoCollectionItemClickListener: VideoCollectionItemClickListener,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val collectionItemsViewType: CollectionItemsViewType,
    private val transformationProvider: VignetteTransformationProvider
) : VideoCollectionItemViewHolder(itemView, navControllerProvider, placeholderDrawable, fallbackDrawable),
    ViewHolderWatchProgress, FeaturedDisplayTemplateBindable {

    /**
     * Only a successful cast in bind assigns this. A later bind with another type leaves it
     * unchanged, so taps still act on the last movie bound.
     */
    private var movieCollectionItemViewModel: MovieCollectionItemViewModel? = null
    /**
     * This is the same view that setUpOnclickListener looks up and attaches the click handler to.
     */
    private val thumbnail: View = itemView.findViewById(R.id.thumbnail_touch_target)
    /**
     * These views are nullable so a layout without them still binds; the title and subtitle
     * setters then do nothing.
     */
    private val titleText: TextView? = itemView.findViewById(R.id.title_text)
    private val subTitleText: TextView? = itemView.findViewById(R.id.subtitle_text)

    init {
        // The listener is registered once per holder instead of on each bind. Because it reads the
        // view model field at tap time, a recycled row acts on whatever movie is currently bound.
        setUpOnclickListener(videoCollectionItemClickListener)
    }

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)

        val movieCollectionItemViewModel: MovieCollectionItemViewModel? = viewModel as? MovieCollectionItemViewModel
        movieCollectionItemViewModel?.let {
            this.movieCollectionItemViewModel = it
            // The featured flag changes how the network logo loads and turns on the featured title
            // binding below.
            val isFeaturedDisplayType = CollectionItemsViewType.HORIZONTAL_LIST_FEATURED == collectionItemsViewType

            //  Load image
            loadThumbnailWithPlaceholderAndError(
                it.imageUri,
                transformationProvider.getVignetteTransformationForCollectionItemType(collectionItemsViewType)
            )
            thumbnail.contentDescription = it.imageContentDescription

            // A GRID_STACKED row shows only the image and its content description.
            if (collectionItemsViewType != CollectionItemsViewType.GRID_STACKED) {
                // Load network logo
                loadNetworkLogo(it.networkLogo, isFeaturedDisplayType, it.tvNetworkIdType)

                // Load title
                loadMovieTitle(it.title)
                // The subtitle uses the view model's default format resource, which fills in the
                // release year and the formatted duration.
                loadMovieFormattedTime(it.getFormattedMovieSubtitle())

                // Update auth status
                updateAuthStatus(it)

                // Bind content badge
                bindContentBadge(it, it.displayTemplate)

                // Load progress
                setWatchProgress(itemView, it.watchProgressPercentage())

                // Load featured series title if applicable
                if (isFeaturedDisplayType) {
                    bindFeaturedSeriesTitle(itemView, null, it.title)
                }
            }

            // Check title and subtitle content
            checkTitleAndSubtitleContent(titleText, subTitleText)

        } ?: Timber.w("Unrecognized viewModel type. Expected: ${MovieCollectionItemViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
    }


    private fun setUpOnclickListener(videoCollectionItemClickListener: VideoCollectionItemClickListener) {
        itemView.findViewById<View>(R.id.thumbnail_touch_target)?.setOnClickListener {
            val itemPlaybackBundle: Bundle? =
                movieCollectionItemViewModel?.playbackBundle
            movieCollectionItemViewModel?.resumeProgress()

            // Analytics fire whenever a playback bundle exists. Navigation tracking and the click
            // callback also need a video item, so analytics can be sent with no click delivered.
            itemPlaybackBundle?.let { bundle ->
                sendPlaybackActionAnalytics(AnalyticCollectionItemAdapter.newInstance().adapt(bundle))
                movieCollectionItemViewModel?.item?.videoItem?.let { videoItem ->
                    collectionItemsAdapterCallbacks.trackNavigationRequested(bundle)
                    videoCollectionItemClickListener.onVideoCollectionItemClicked(videoItem, movieCollectionItemViewModel?.item?.collectionType)
                }
            }
        }
    }

    private fun loadMovieTitle(title: String?) {
        titleText?.text = title
    }

    private fun loadMovieFormattedTime(formattedTime: String?) {
        subTitleText?.text = formattedTime
    }

}
