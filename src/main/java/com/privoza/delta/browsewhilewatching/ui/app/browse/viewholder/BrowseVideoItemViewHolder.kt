/*
 * Binds one video entry of a browse collection into a card: bind copies title, subtitle, badge,
 * lock icon, watch progress and alpha from a BrowseVideoItemViewModel, then starts Picasso loads
 * for the thumbnail and the network logo. Each image load gets a newly built interceptor that
 * reports load time, size and URL query details to telemetry. bind also stores the view model and
 * collection metadata in fields that the thumbnail click listener, registered once in init, reads
 * at tap time, so a tap reports the item bound most recently and does nothing before the first
 * bind.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.viewholder

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.browsewhilewatching.R
import com.privoza.delta.browsewhilewatching.ui.app.browse.BrowseVideoItemClickListener
import com.privoza.delta.browsewhilewatching.ui.app.browse.viewmodel.BrowseVideoItemViewModel
import com.privoza.delta.common.network.PicassoImageLoadInterceptor
import com.privoza.delta.common.util.resolveDownsize
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.extension.getFloat
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import dagger.Lazy
import okhttp3.Interceptor

/**
 * placeholderDrawable shows while the thumbnail loads; fallbackDrawable, which may be null, serves
 * both for a missing thumbnail URI and as Picasso's error image.
 */
class BrowseVideoItemViewHolder(
        itemView: View,
        private val clickListener: BrowseVideoItemClickListener,
        private val placeholderDrawable: Drawable? = null,
        private val fallbackDrawable: Drawable? = null,
        private val telemetryProvider: Lazy<TelemetryProvider>
) : BrowseItemViewHolder(itemView) {

    private val thumbnail: ImageView = itemView.findViewById(R.id.item_thumbnail)
    private val badge: TextView = itemView.findViewById(R.id.item_badge)
    private val lockIcon: ImageView = itemView.findViewById(R.id.locked_icon)
    private val networkLogo: ImageView = itemView.findViewById(R.id.network_logo)
    private val videoProgress: ProgressBar = itemView.findViewById(R.id.video_progress_bookmark)
    private val titleView: TextView = itemView.findViewById(R.id.item_title)
    private val subtitleView: TextView = itemView.findViewById(R.id.item_subtitle)
    /**
     * Captured from the inflated layout so that non-clip items can restore it after an earlier
     * bind of a local clip set 3 lines.
     */
    private val defaultTitleMaxLines: Int = titleView.maxLines

    private var viewModel: BrowseVideoItemViewModel? = null
    /**
     * Replaced on every bind; the click handler only reads it once viewModel is non-null.
     */
    private var collectionItemMetadata:CollectionItemMetadata = CollectionItemMetadata()

    init {
        // Optional lookup: a layout without this touch target gets no click handling.
        itemView.findViewById<View>(R.id.thumbnail_touch_target)?.setOnClickListener { view ->
            viewModel?.item?.let { item ->
                clickListener.onThumbnailClicked(view, collectionItemMetadata, item)
            }
        }
    }

    // Reports image load time, size and format to telemetry
    private fun onLoadImage() : Interceptor {
        return object : PicassoImageLoadInterceptor(){
            override fun onLoadImage(url: String, elapsedTime: Long, sizeKb: Long?) {
                // Both values come from the loaded URL's own query string; a missing parameter
                // yields null, and its field is left out below.
                val uri = Uri.parse(url)
                val downSizeValue = uri.getQueryParameter(DOWNSIZE)
                val outputFormat = uri.getQueryParameter(OUTPUT_FORMAT)

                // Fixed fields sent with every load; the full URL doubles as item_id.
                val additionalMetadata = mutableMapOf<String, Any?>().apply {
                    put("item_id", url)
                    put("image_load_time", elapsedTime)
                    put("component_type", "banner")
                    put("category", "video_performance")
                    put("image_location", "video_more_episodes")
                    put("event_type", "time")
                    put("event_name", "image_load_time")
                }

                sizeKb?.let {
                    additionalMetadata["image_size_in_kb"] = sizeKb
                }

                outputFormat?.let {
                    additionalMetadata["output_format"] = outputFormat
                }

                downSizeValue?.let {
                    // putAll merges resolveDownsize's map, so any of its keys that match entries
                    // above replace them.
                    val downSizeMetadata = resolveDownsize(downSizeValue)
                    additionalMetadata.putAll(downSizeMetadata)
                }

                // Dagger's Lazy defers creating the telemetry provider until the first image
                // finishes loading.
                telemetryProvider
                        .get()
                        .trackEvent(
                                FoxKitVerbosity.VERBOSE,
                                "time",
                                "image_load_time",
                                additionalMetadata
                        )
            }
        }
    }

    fun bind(viewModel: BrowseVideoItemViewModel, index: Int, collectionSize: Int, collectionId: String?) {
        this.viewModel = viewModel

        // index + 1 makes the position one-based: the first item (index 0) is stored as 1
        // alongside collectionSize.
        collectionItemMetadata = CollectionItemMetadata(viewModel.item.title, 1, collectionSize, index + 1, collectionId)
        // Each branch sets visibility and maxLines explicitly, since the holder can be bound again
        // and would otherwise keep the previous item's state.
        if(viewModel.item.title.isEmpty()){
            titleView.visibility = View.GONE
        }else{
            // Local clips allow up to 3 title lines; every other item goes back to the layout's
            // value.
            if (viewModel.isLocalClip()) {
                titleView.maxLines = 3
            } else {
                titleView.maxLines = defaultTitleMaxLines
            }
            titleView.visibility = View.VISIBLE
            titleView.text = viewModel.item.title
        }

        // subtitle is a computed property, so it is read once rather than rebuilt for each use.
        val subtitle = viewModel.subtitle
        if (subtitle.isNullOrEmpty()) {
            subtitleView.visibility = View.GONE
        } else {
            subtitleView.visibility = View.VISIBLE
            subtitleView.text = subtitle
        }

        loadThumbnail(viewModel.getThumbnailUri())

        // Only index 0 can receive the view model's up-next badge; other items show their own
        // badge or none.
        viewModel.getBadge(isFirst = index == 0)?.let { badge ->
            this.badge.visibility = View.VISIBLE
            this.badge.text = badge.label
            this.badge.setBackgroundResource(badge.background)
        } ?: run {
            this.badge.visibility = View.GONE
        }

        lockIcon.visibility = viewModel.item.playabilityState.lockedIconVisibility()
        videoProgress.visibility = if (viewModel.shouldShowProgressBar()) View.VISIBLE else View.GONE
        // Progress is assigned even when the bar is hidden.
        videoProgress.progress = viewModel.item.percentWatched

        loadNetworkLogo(viewModel.item.networkLogoUrl)

        // Alpha comes from a float resource picked by the playability state.
        itemView.alpha = itemView.context.getFloat(viewModel.item.playabilityState.itemViewAlphaResId())
    }

    private fun loadThumbnail(imageUri: Uri?) {
        // Null and Uri.EMPTY both skip Picasso and show fallbackDrawable; a null fallback clears
        // the image.
        if (imageUri == null || imageUri == Uri.EMPTY) {
            thumbnail.setImageDrawable(fallbackDrawable)
            return
        }
        // error() is applied only when a fallback exists.
        PicassoProvider.with(thumbnail.context).load(imageUri, onLoadImage())
                .placeholder(placeholderDrawable)
                .apply { fallbackDrawable?.let { error(it) } }
                .into(thumbnail)
    }

    private fun loadNetworkLogo(networkLogoUrl: String?) {
        if (networkLogoUrl.isNullOrEmpty()) {
            networkLogo.visibility = View.GONE
            return
        }
        networkLogo.visibility = View.VISIBLE
        // The logo is requested as WebP at the view's current height.
        val uri = Uri.parse(ImageUrl.fixedHeight(networkLogoUrl, networkLogo.height).asWebP().url)
        // No placeholder, so the logo area stays empty until the image arrives.
        PicassoProvider.with(networkLogo.context).load(uri, onLoadImage())
                .noPlaceholder()
                .into(networkLogo)
    }

    companion object {
        /**
         * Query parameter names read by the telemetry interceptor from loaded image URLs.
         */
        const val DOWNSIZE = "downsize"
        const val OUTPUT_FORMAT = "output-format"
    }
}
