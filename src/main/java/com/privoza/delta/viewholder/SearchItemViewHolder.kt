/*
 * Binds one search result row in a RecyclerView. setItem takes nullable result data, wires the row
 * click to the interaction listener, loads the thumbnail and network logo through Picasso, binds
 * the badge, and shows or hides the title and subtitle. Each init step replaces whatever an
 * earlier binding left in the recycled views, and reset clears the badge through the shared
 * BadgeBinder. Missing data falls back to AssetType.NoAsset, an empty title, Member.EMPTY or
 * SearchItemType.UNKNOWN instead of failing.
 */
package com.privoza.delta.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.adapter.search.SearchItemInteractionListener
import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.commonuilib.ScaledDimensions
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation
import com.privoza.delta.commonuilib.imageutil.CommonVignetteTransformationProvider
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.detailscreen.model.AssetType
import com.privoza.delta.modeladaptation.search.SearchItemResultType
import com.privoza.delta.modeladaptation.search.SearchItemType
import com.privoza.delta.network.model.search.Member
import com.privoza.delta.view.badge.BadgeBinder
import com.privoza.delta.view.badge.source.SearchResultItemBadgeSource

import okhttp3.Interceptor

import timber.log.Timber

class SearchItemViewHolder(
    itemView: View,
    private val scaledDimensions: ScaledDimensions,
    private val searchItemInteractionListener: SearchItemInteractionListener
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The views are looked up once per holder and typed nullable, so a layout without one of these
     * ids just skips that part of the binding.
     */
    private val itemContainerView: View? = itemView.findViewById(R.id.search_item_container)
    private val thumbnailImageView: ImageView? = itemView.findViewById(R.id.search_item_video_image)
    private val networkLogoImageView: ImageView? = itemView.findViewById(R.id.search_network_badge)
    private val titleTextView: TextView? = itemView.findViewById(R.id.search_item_title_text_view)
    private val subTitleTextView: TextView? = itemView.findViewById(R.id.search_item_subtitle_text_view)
    private val badgeBinder = BadgeBinder(itemView.findViewById(R.id.contentBadge))

    /**
     * Each access builds a new function that wraps the given instrumentation in a
     * SimplePicassoInterceptor. It is used only by the network logo load.
     */
    private val onLoadImage: (ImageLoadInstrumentation) -> Interceptor
        get() = { SimplePicassoInterceptor(it) }

    fun setItem(
        searchResultItemType: SearchItemResultType?,
        searchItemType: SearchItemType?,
        member: Member?,
        shelfTitle: String?
    ) {
        // Every call rebinds the click target, both images, the badge and both texts, so a
        // recycled row keeps nothing from the item it showed before.
        initSearchContainerClick(member, searchItemType, shelfTitle)
        initThumbnailView(searchResultItemType?.imageUrlAsset ?: AssetType.NoAsset)
        initNetworkLogoView(searchResultItemType?.networkLogoAsset ?: AssetType.NoAsset)
        val source = SearchResultItemBadgeSource(searchItemType, searchResultItemType)
        badgeBinder.bind(source)
        initTitleView(searchResultItemType?.searchTitle ?: "")
        initSubTitleView(getSubtitleAsset(searchResultItemType))
    }

    fun reset() {
        badgeBinder.reset()
    }

    private fun initSearchContainerClick(member: Member?, searchItemType: SearchItemType?, shelfTitle: String?) {
        itemContainerView?.apply {
            // The listener captures this binding's values. A null member becomes Member.EMPTY and
            // a null type becomes SearchItemType.UNKNOWN, while a null shelfTitle is passed on as
            // is.
            setOnClickListener {
                searchItemInteractionListener.onSearchItemClicked(
                    member ?: Member.EMPTY,
                    searchItemType ?: SearchItemType.UNKNOWN,
                    shelfTitle
                )
            }
        }
    }

    private fun initThumbnailView(imageAsset: AssetType) {
        when (imageAsset) {
            is AssetType.ImageUrlAsset -> {
                thumbnailImageView?.apply {
                    // Drops the query string before sizing, e.g. "a.jpg?w=10" becomes "a.jpg", so
                    // the fixed-width WebP parameters are applied to a bare URL.
                    val sanitizedUrl = imageAsset.url.split(Regex("\\?")).firstOrNull() ?: ""
                    val imageUrl = ImageUrl.FixedWidthImage(sanitizedUrl, scaledDimensions.width).asWebP().getUrl()
                    // Cancels any load still pending on this view from an earlier binding, so its
                    // late result cannot replace the new image.
                    PicassoProvider.getPicasso(context).cancelRequest(this)
                    PicassoProvider.with(context)
                        .load(imageUrl)
                        .transform(CommonVignetteTransformationProvider.fromResources(itemView.resources).getVignetteTransformationForCollectionItemType(Any()))
                        .placeholder(R.color.search_item_bg)
                        .resize(scaledDimensions.width, scaledDimensions.height)
                        .error(R.color.search_item_bg)
                        .into(this)
                }
            }
            else -> {
                // Any asset that is not a URL shows the plain background colour, and only
                // ErrorOnAsset is also logged.
                thumbnailImageView?.apply {
                    PicassoProvider.getPicasso(context).cancelRequest(this)
                    setImageResource(R.color.search_item_bg)
                }
                if (imageAsset is AssetType.ErrorOnAsset) {
                    Timber.e(imageAsset.exception, "error loading search item thumbnail")
                }
            }
        }
    }

    private fun initNetworkLogoView(networkLogoAsset: AssetType) {
        when (networkLogoAsset) {
            is AssetType.NoAsset -> {
                networkLogoImageView?.visibility = View.GONE
            }
            is AssetType.ImageUrlAsset -> {
                networkLogoImageView?.apply {
                    PicassoProvider.getPicasso(context).cancelRequest(this)
                    if (networkLogoAsset.url.isEmpty()) {
                        visibility = View.GONE
                        // Because apply is inlined, this return leaves initNetworkLogoView itself,
                        // after the pending load has already been cancelled.
                        return
                    }
                    visibility = View.VISIBLE
                    // height here is the ImageView's own current layout height, and it becomes the
                    // fixed height requested in the logo URL.
                    val imageUrl = ImageUrl.FixedHeightImage(networkLogoAsset.url, height).asWebP().getUrl()
                    // The logo is drawn at half opacity through AlphaTransformation(0.5F).
                    PicassoProvider.with(context)
                        .load(imageUrl, onLoadImage(itemView.context.getAppComponent().imageLoadInstrumentation))
                        .transform(AlphaTransformation(0.5F))
                        .into(this)
                }
            }
            is AssetType.ErrorOnAsset -> {
                networkLogoImageView?.visibility = View.GONE
            }
            is AssetType.TextAsset -> {
                networkLogoImageView?.visibility = View.GONE
            }
        }
    }

    private fun initTitleView(searchTitle: String) {
        // An empty title, including the one setItem substitutes for a null result, hides the text
        // view instead of showing blank text.
        if (searchTitle.isEmpty()) {
            titleTextView?.visibility = View.GONE
            return
        }
        titleTextView?.apply {
            visibility = View.VISIBLE
            text = searchTitle
        }
    }

    private fun getSubtitleAsset(searchResultItemType: SearchItemResultType?): AssetType {
        // Past events get an aired-date subtitle built with the localised aired label, episodes
        // use their own subtitle, and generic items have none. A null item, or any branch that
        // yields null, ends as NoAsset.
        return when (searchResultItemType) {
            is SearchItemResultType.PastEventSearchResultItem -> searchResultItemType.getAiredDate(CommonStringsProvider.getString(R.string.global_airedLabel))
            is SearchItemResultType.EpisodeSearchResultItem -> searchResultItemType.searchSubTitle
            is SearchItemResultType.GenericSearchResultItem -> AssetType.NoAsset
            null -> null
        } ?: AssetType.NoAsset
    }

    private fun initSubTitleView(subtitleAsset: AssetType) {
        when (subtitleAsset) {
            is AssetType.NoAsset -> subTitleTextView?.visibility = View.GONE
            is AssetType.TextAsset -> {
                subTitleTextView?.apply {
                    visibility = View.VISIBLE
                    text = subtitleAsset.title
                }
            }
            is AssetType.ErrorOnAsset -> {
                // Only logs the asset's exception; this branch does not change the subtitle view.
                Timber.e(subtitleAsset.exception, "error loading search item subtitle")
            }
            is AssetType.ImageUrlAsset -> {
            }
        }
    }
}
