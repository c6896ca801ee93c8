/*
 * Binds an AbstractItem to a grid cell showing a title and a thumbnail loaded with Picasso.
 * setItem stores the item, selection index and authorization flag, then fills the title from the
 * overridable title property. If the item has no thumbnail, it shows the error drawable. Otherwise
 * it builds a request for a fixed-width WebP image, optionally adding vignette and network-logo
 * transformations, and loads it into the image view. Clicks report the stored item and index to
 * the listener, and onRecycled resets the views. Subclasses can override loadImage and
 * getPicassoInstance to change how Picasso is obtained.
 */
package com.privoza.delta.commonuilib.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.commonuilib.R
import com.privoza.delta.commonuilib.imageutil.CommonVignetteTransformationProvider
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.commonuilib.imageutil.NetworkLogoTransformation
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.AdsFreeItem
import com.privoza.delta.network.model.shared.item.CategoryItem
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.ThumbnailHolderItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

/**
 * Simple ViewHolder, which can show image and title information
 */
open class SimpleItemGridViewHolder(itemView: View, private val targetImageWidth: Int, private val embedNetworkLogo: Boolean,
                                    private val listener: OnItemClickedListener? = null)
    : RecyclerView.ViewHolder(itemView) {

    interface OnItemClickedListener {
        fun onItemClicked(item: AbstractItem, selectedIndex: Int)
    }

    /**
     * Shown while an image loads and after recycling.
     */
    protected open val placeholderDrawable: Int
        @DrawableRes get() = R.drawable.translucent_placeholder_black

    /**
     * Defaults to the placeholder, so a failed load looks the same unless a subclass overrides it.
     */
    protected open val errorDrawable: Int
        @DrawableRes get() = placeholderDrawable

    /**
     * Subclasses may override this; setItem binds it to the title view.
     */
    protected open val title: CharSequence?
        get() = getTitle(item)

    /**
     * Item types not matched here, and null, give an empty title rather than null.
     */
    private fun getTitle(item: AbstractItem?): CharSequence {
        return when (item) {
            is VideoItem -> item.name.orEmpty()
            is ShowItem -> item.name
            is SeasonItem -> item.name
            is CategoryItem -> item.name.orEmpty()
            else -> ""
        }
    }

    private val thumbnailImageView: ImageView = itemView.findViewById(R.id.image_thumbnail)
    private val titleTextView: TextView = itemView.findViewById(R.id.text_title)
    /**
     * With base and pbase both 1, getFraction returns the raw fraction, so 50% gives 0.5.
     */
    private val networkLogoAlpha: Float = itemView.resources.getFraction(R.fraction.network_logo_alpha, 1, 1)
    private val networkLogoScale: Float = itemView.resources.getFraction(R.fraction.network_logo_scale, 1, 1)
    private val networkLogoPadding: Int = itemView.resources.getDimensionPixelSize(R.dimen.network_logo_edge_distance)

    /**
     * It stays set after onRecycled, which clears only the views.
     */
    var item: AbstractItem? = null

    protected var userAuthorized: Boolean = false

    private var selectedItemIndex: Int = 0

    init {
        // A click does nothing while no listener was given or no item is bound; otherwise it
        // passes whatever item and index were bound last.
        itemView.setOnClickListener {
            listener?.let {
                item?.let { item ->
                    it.onItemClicked(item, selectedItemIndex)
                }
            }
        }
    }

    @CallSuper
    open fun setItem(item: AbstractItem, selectedItemIndex: Int, userAuthorized: Boolean) {
        this.item = item
        this.userAuthorized = userAuthorized
        // Runs after item and userAuthorized are assigned, because the title getter, or an
        // override of it, reads them.
        titleTextView.text = title
        this.selectedItemIndex = selectedItemIndex

        val rawThumbnailUrl = (item as? ThumbnailHolderItem)?.rawThumbnail
        if (rawThumbnailUrl.isNullOrEmpty()) {
            // Cancelling stops a pending load for the previous item from later replacing the error
            // drawable on this reused view.
            getPicassoInstance(itemView.context).cancelRequest(thumbnailImageView)
            thumbnailImageView.setImageResource(errorDrawable)
        } else {
            // Items that are not AdsFreeItem pass a null logo, so no logo transformation is added.
            loadThumbnailAndNetworkLogo(rawThumbnailUrl, (item as? AdsFreeItem)?.networkLogo)
        }
    }

    private fun loadThumbnailAndNetworkLogo(rawImageUrl: String, networkLogo: String?) {
        val requestCreator = buildPicassoRequest(
                networkLogo,
                ImageUrl.FixedWidthImage(rawImageUrl, targetImageWidth).asWebP().url,
                networkLogoScale,
                networkLogoAlpha,
                networkLogoPadding)
        executePicassoRequest(requestCreator)
    }

    open fun loadImage(context: Context?, url: String?): RequestCreator = Picasso.with(context).load(url)

    open fun getPicassoInstance(context: Context?): Picasso = Picasso.with(context)

    private fun buildPicassoRequest(
            network: String?,
            url: String,
            logoScale: Float,
            logoAlpha: Float,
            edgeDistance: Int): RequestCreator {
        var requestCreator = loadImage(itemView.context, url)
        // Both transformations are added only when logos are enabled for this holder and a logo
        // value exists.
        if (embedNetworkLogo && !network.isNullOrEmpty()) {
            val logoTransformation = NetworkLogoTransformation(
                    getPicassoInstance(itemView.context),
                    network,
                    edgeDistance,
                    logoAlpha,
                    logoScale
            )
            // Picasso applies transformations in the order added, so the vignette is applied first
            // and the logo is drawn over it.
            requestCreator = requestCreator
                    .transform(CommonVignetteTransformationProvider.fromResources(itemView.resources).getVignetteTransformationForCollectionItemType(Any()))
                    .transform(logoTransformation)
        }
        return requestCreator
                .placeholder(placeholderDrawable)
                .error(errorDrawable)
    }

    private fun executePicassoRequest(requestCreator: RequestCreator) {
        requestCreator.into(thumbnailImageView)
    }

    @CallSuper
    open fun onRecycled() {
        // Resetting to the placeholder stops the previous item's image from showing before the
        // next bind.
        thumbnailImageView.setImageResource(placeholderDrawable)
        thumbnailImageView.contentDescription = null
        titleTextView.text = null
    }
}
