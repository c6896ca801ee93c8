/*
 * Binds one listing row: title, subtitle, badge, lock icon, network logo, a highlight for the
 * playing item and a thumbnail loaded with Picasso. Every field is set on each bind, including the
 * reset branches, so a recycled row keeps nothing from the item it showed before. The click
 * listener is set once and looks up boundViewModel at click time rather than capturing any one
 * item.
 */
package com.privoza.delta.epg.listingsfeed.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.recyclerview.ViewHolder
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.listingsfeed.ListingItemViewModel
import com.privoza.delta.home.showcase.view.DefaultNetworkLogoBinder
import com.privoza.delta.home.showcase.view.NetworkLogoBinder
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.view.badge.BadgeBinder

class ListingItemViewHolder(itemView: View) : ViewHolder<ListingItemViewModel>(itemView) {

    private val title: TextView = itemView.findViewById(R.id.episode_title)
    private val subtitle: TextView = itemView.findViewById(R.id.listing_meta_text)
    private val lockIcon: View = itemView.findViewById(R.id.content_locked)
    private val thumbnail: ImageView = itemView.findViewById(R.id.feed_thumbnail)
    private val networkLogo: ImageView = itemView.findViewById(R.id.network_logo)
    private val placeholderDrawable = R.drawable.collection_item_thumbnail_placeholder
    private val fallbackDrawable = R.drawable.fallback_layer_collection_item
    /**
     * The highlight colour is resolved once per holder, not on every bind.
     */
    private val selectedBgColor = itemView.context.getColor(R.color.whiteOp10)
    private val networkLogoBinder: NetworkLogoBinder = DefaultNetworkLogoBinder(networkLogo)
    private val badgeBinder = BadgeBinder(itemView.findViewById(R.id.content_badge))

    init {
        itemView.setOnClickListener {
            boundViewModel.onItemClicked()
        }
    }

    override fun onItemBound(viewModel: ListingItemViewModel) {
        title.text = viewModel.title
        subtitle.text = viewModel.subtitle
        badgeBinder.bind(viewModel.badge)
        lockIcon.visibility = viewModel.lockedIconVisibility()
        networkLogoBinder.bind(viewModel.networkImageUrl, viewModel.tvNetworkId)

        if (viewModel.isPlaying) {
            itemView.setBackgroundColor(selectedBgColor)
        } else {
            // Clearing the background removes a highlight left over from a playing item this
            // holder showed earlier.
            itemView.background = null
        }

        // A URL that is only whitespace counts as blank and takes the fallback branch.
        if (viewModel.imageUrl.isNotBlank()) {
            // The row height in pixels is passed to createImageUri so the requested image matches
            // the item's size.
            val height = itemView.resources.getDimensionPixelSize(R.dimen.listings_feed_item_height)
            val imageUri = createImageUri(viewModel.imageUrl, height = height)

            PicassoProvider
                .with(itemView.context)
                .load(imageUri.toString())
                .placeholder(placeholderDrawable)
                .error(fallbackDrawable)
                .into(thumbnail)
        } else {
            // Cancelling first stops a load still pending from an earlier bind from replacing the
            // fallback image set on the next line.
            PicassoProvider.getPicasso(itemView.context).cancelRequest(thumbnail)
            thumbnail.setImageResource(fallbackDrawable)
        }
    }

}
