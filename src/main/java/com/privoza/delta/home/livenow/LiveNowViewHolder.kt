package com.privoza.delta.home.livenow

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.ViewModel

import com.privoza.delta.bridge.adapter.AnalyticCollectionItemAdapter
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.view.viewholder.FeaturedDisplayTemplateBindable
import com.privoza.delta.home.util.VignetteTransformationProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.home.video.VideoCollectionItemViewHolder
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks

import timber.log.Timber

/**
 * @property [itemView] the custom view (widget) rendered by this ViewHolder instance in the RecyclerView.
 * @property [navControllerProvider] provides the NavController instance for controlling the Navigation graph
 * @property [placeholderDrawable] the [Drawable] to be display when the thumbnail is loading.
 * @property [fallbackDrawable] the [Drawable] to be display when the thumbnail failed to load.
 * @property [collectionItemsViewType] the [CollectionItemsViewType] identifying the layout widget.
 * @property [transformationProvider] the [VignetteTransformationProvider] associated with this
 * instance of [LiveNowViewHolder].
 * @property [collectionItemsAdapterCallbacks] the [ItemsAdapterCallbacks] instance associated with this
 * instance of [LiveNowViewHolder].
 * @property [videoCollectionItemClickListener] the [VideoCollectionItemClickListener] instance associated
 * with this instance of [LiveNowViewHolder].
 * @property [frontDoor] the [FrontDoor] instance
 */
class LiveNowViewHolder(
    itemView: View,
    navControllerProvider: NavControllerProvider,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?,
    private val collectionItemsViewType: CollectionItemsViewType,
    private val transformationProvider: VignetteTransformationProvider,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val videoCollectionItemClickListener: VideoCollectionItemClickListener,
    private val frontDoor: FrontDoor
) : VideoCollectionItemViewHolder(itemView, navControllerProvider, placeholderDrawable, fallbackDrawable), FeaturedDisplayTemplateBindable {

    /**
     * The layout must contain network_logo_bubble, since this lookup is non-null. The title and
     * subtitle views are nullable, so layouts without them still bind.
     */
    private val logoBubble: ImageView = itemView.findViewById(R.id.network_logo_bubble)
    private val titleText: TextView? = itemView.findViewById(R.id.title_text)
    private val subTitleText: TextView? = itemView.findViewById(R.id.subtitle_text)
    /**
     * This is assigned only when bind receives a LiveNowViewModel. A click before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: LiveNowViewModel

    init {
        // The listener is attached once per holder and reads viewModel when clicked, so a recycled
        // holder acts on the most recently bound item.
        setOnItemClickListener()
    }

    /**
     * Function to bind the [ViewModel] to the [View]
     * @param viewModel the [ViewModel]
     */
    override fun bind(viewModel: ViewModel) {
        // The parent bind runs before the type check, so it runs even for an unrecognized view
        // model.
        super.bind(viewModel)
        val liveNowViewModel: LiveNowViewModel? = viewModel as? LiveNowViewModel

        if (liveNowViewModel != null) {
            this.viewModel = liveNowViewModel

            val isFeaturedList =
                collectionItemsViewType == CollectionItemsViewType.HORIZONTAL_LIST_FEATURED

            itemView.apply {
                // Set title
                titleText?.text = liveNowViewModel.name

                // Set subtitle
                subTitleText?.text = liveNowViewModel.formattedMetadata

                // Set bookmark's progress
                findViewById<ProgressBar>(R.id.video_progress_bookmark)?.also { videoProgressBookmark ->
                    videoProgressBookmark.progress = liveNowViewModel.progress
                    // The bookmark bar is made visible on every bind and is never hidden here.
                    videoProgressBookmark.visibility = View.VISIBLE
                }
            }

            // Set lock badge
            updateAuthStatus(liveNowViewModel)
            // Set network bubble
            loadNetworkLogo(liveNowViewModel.network, isFeaturedList, liveNowViewModel.tvNetworkIdType)

            // Set image
            loadThumbnailWithPlaceholderAndError(
                liveNowViewModel.imageUri,
                transformationProvider.getVignetteTransformationForCollectionItemType(collectionItemsViewType)
            )

            logoBubble.contentDescription = liveNowViewModel.imageContentDescription

            // Set badge text
            bindContentBadge(liveNowViewModel, liveNowViewModel.displayTemplate)

            // Update minimum height of metadata view
            itemView.findViewById<TextView?>(R.id.title_text)?.also { titleTextView ->
                itemView.findViewById<View?>(R.id.item_metadata_container)?.also { itemMetadataContainer ->
                    val lineHeight = titleTextView.lineHeight
                    // The container reserves room for a fixed number of title lines, so cards line
                    // up even with short titles.
                    val fixedNumberOfLines = lineHeightMultiplier

                    // For example, a line height of 20 px and a multiplier of 2 give a minimum
                    // height of 40 px.
                    itemMetadataContainer.minimumHeight = lineHeight * fixedNumberOfLines
                }
            }

            // Bind title
            if (isFeaturedList) {
                // Only featured horizontal lists show the series logo and title treatment.
                bindFeaturedSeriesTitle(
                    itemView, liveNowViewModel.seriesLogoUri, liveNowViewModel.title
                )
            }

            // This runs after both texts are set, so it sees this item's final content.
            checkTitleAndSubtitleContent(titleText, subTitleText)

        } else {
            // The previous item's content and viewModel stay in place, so a later click still
            // targets the earlier item.
            Timber.w(
                "Unrecognized viewModel type. Expected: " + LiveNowViewModel::class.java.name +
                    ", but received: " + viewModel.javaClass.name
            )
        }
    }

    /**
     * Define what happens when user clicks on the item
     */
    @Suppress("DEPRECATION")
    private fun setOnItemClickListener() {
        // If a layout has no thumbnail_touch_target, the item gets no click handling.
        itemView.findViewById<View?>(R.id.thumbnail_touch_target)?.apply {
            setOnClickListener {
                // In-market items with a call sign open the live tab deep link instead. This path
                // sends no analytics, and it does nothing when there is no videoItem or no deep
                // link intent.
                if (viewModel.shouldPlayInEpg()) {
                    viewModel.item.videoItem?.let {
                        val deepLinkNavigator = itemView.context.getAppComponent().deepLinkNavigator
                        deepLinkNavigator.getLiveTabDeepLink(itemView.context, it.callSign)?.let {
                            itemView.context.startActivity(it)
                        }
                    }
                } else {
                    // Playback analytics are sent, then navigation tracking, then the click
                    // listener is called, all with the same bundle.
                    val bundle = viewModel.playbackBundle

                    sendPlaybackActionAnalytics(AnalyticCollectionItemAdapter.newInstance().adapt(bundle))
                    collectionItemsAdapterCallbacks.trackNavigationRequested(bundle)
                    videoCollectionItemClickListener.onVideoCollectionItemClicked(
                        viewModel.item.videoItem,
                        viewModel.item.collectionType
                    )
                }
            }
        }
    }


}
