/*
 * Binds a VideoClipViewModel into a clip card and wires the card's thumbnail tap to analytics and
 * navigation. Views are looked up once in the constructor. The init block installs a click handler
 * that reads whichever view model was bound last. Every bind draws the thumbnail and sets its
 * description. Text, duration badge, network logo and auth status are bound only when the view
 * type is not GRID_STACKED.
 */
package com.privoza.delta.home.videoclip

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.privoza.delta.bridge.adapter.AnalyticCollectionItemAdapter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.view.viewholder.FeaturedDisplayTemplateBindable
import com.privoza.delta.home.util.VignetteTransformationProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.home.video.VideoCollectionItemViewHolder
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.view.badge.BadgeBinder
import com.privoza.delta.view.badge.ClipDurationBadge
import timber.log.Timber

class VideoClipViewHolder(
    itemView: View,
    navControllerProvider: NavControllerProvider,
    videoCollectionItemClickListener: VideoCollectionItemClickListener,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?,
    collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val collectionItemsViewType: CollectionItemsViewType,
    private val transformationProvider: VignetteTransformationProvider
) : VideoCollectionItemViewHolder(
    itemView,
    navControllerProvider,
    placeholderDrawable,
    fallbackDrawable
), FeaturedDisplayTemplateBindable {

    private val thumbnail: ImageView = itemView.findViewById(R.id.item_thumbnail)
    /**
     * Title and subtitle are nullable and only reached through safe calls, so layouts that lack
     * these ids still bind.
     */
    private val titleText: TextView? = itemView.findViewById(R.id.title_text)
    private val subTitleText: TextView? = itemView.findViewById(R.id.subtitle_text)
    private val durationBadge = itemView.findViewById<View>(R.id.durationBadge)
    private val metadata = itemView.findViewById<View>(R.id.metadata)

    /**
     * Set on each bind. A click before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: VideoClipViewModel

    init {
        // If the layout has no thumbnail_touch_target, no click handler is installed.
        itemView.findViewById<View>(R.id.thumbnail_touch_target)?.setOnClickListener {
            // The view model is read at click time, so a recycled holder reports the item it
            // currently shows.
            val playbackBundle = viewModel.playbackBundle
            val playbackBundleMapper = AnalyticCollectionItemAdapter.newInstance()
            // The playback bundle is converted into an analytic bundle before it is sent.
            val analyticBundle = playbackBundleMapper.adapt(playbackBundle)
            sendPlaybackActionAnalytics(analyticBundle)
            // Finally, track the navigation request
            collectionItemsAdapterCallbacks.trackNavigationRequested(playbackBundle)
            // Navigation is forwarded last, after analytics and tracking have been issued with the
            // same bundle.
            videoCollectionItemClickListener.onVideoCollectionItemClicked(viewModel.item.videoItem, viewModel.item.collectionType)
        }
    }

    override fun bind(viewModel: ViewModel) {
        // The base binding runs first, before the clip-specific views are set.
        super.bind(viewModel)
        (viewModel as? VideoClipViewModel)?.let { videoClipViewModel ->
            this.viewModel = videoClipViewModel

            // The featured flag selects how the network logo loads and whether the series title is
            // bound.
            val isFeatured = CollectionItemsViewType.HORIZONTAL_LIST_FEATURED == collectionItemsViewType

            // The vignette applied to the thumbnail depends on the view type.
            loadThumbnailWithPlaceholderAndError(videoClipViewModel.imageUri, transformationProvider.getVignetteTransformationForCollectionItemType(collectionItemsViewType))
            thumbnail.contentDescription = videoClipViewModel.imageContentDescription

            // GRID_STACKED cards show only the thumbnail and its description.
            if (collectionItemsViewType != CollectionItemsViewType.GRID_STACKED) {
                titleText?.text = videoClipViewModel.title
                subTitleText?.text = videoClipViewModel.getSubtitleText()
                // getDuration requires a duration on the item, so every non-stacked clip must
                // carry one.
                BadgeBinder(durationBadge).bind(ClipDurationBadge(videoClipViewModel.getDuration()))
                loadNetworkLogo(
                    videoClipViewModel.getNetworkLogo(),
                    isFeatured,
                    videoClipViewModel.tvNetworkIdType
                )
                updateAuthStatus(videoClipViewModel)
                if (isFeatured) {
                    bindFeaturedSeriesTitle(itemView, videoClipViewModel.getClipLogoUri(), videoClipViewModel.title)
                }

                // The metadata block is reserved at least this height. For example, a 40 px line
                // height with a multiplier of 2 gives 80 px. Without a title view it is 0.
                metadata.minimumHeight = titleText?.lineHeight?.times(lineHeightMultiplier) ?: 0
            }
            // Runs for every view type, including GRID_STACKED.
            checkTitleAndSubtitleContent(titleText, subTitleText)
        } ?: Timber.w("Unrecognized viewModel type. Expected: ${VideoClipViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
    }
}
