/*
 * Shows a channel tile made of two images, an icon and a background, both taken from a
 * CategoryCollectionItemViewModel through two separate load calls. The icon is always made visible
 * and falls back to a fallback drawable when there is no image URI. The background is loaded only
 * when a URI exists, and its load time is reported through the interceptor that onLoadImage
 * builds.
 */
package com.privoza.delta.home.foundation.view.viewholder

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.network.PicassoImageLoadInterceptor
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.category.CategoryCollectionItemViewModel
import okhttp3.Interceptor

class NationChannelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this ConstraintLayout, and
     * both image views are looked up inside it.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.item_nation_channel_image, this, true)
    private val background = view.findViewById<ImageView>(R.id.channel_background)
    private val icon = view.findViewById<ImageView>(R.id.channel_icon)

    companion object {
        private val placeholderDrawableRes = R.drawable.collection_item_thumbnail_fallback
    }

    fun loadIcon(viewModel: CategoryCollectionItemViewModel) {
        val uri = viewModel.imageUri
        icon.visibility = View.VISIBLE
        // A null URI and Uri.EMPTY both count as missing, so neither one is passed to Picasso.
        if (uri != null && uri != Uri.EMPTY) {
            PicassoProvider.with(icon.context)
                .load(uri)
                .error(placeholderDrawableRes)
                .placeholder(placeholderDrawableRes)
                .into(icon)
        } else {
            icon.setImageResource(placeholderDrawableRes)
        }
    }

    fun loadBackgroundImage(viewModel: CategoryCollectionItemViewModel, analytics: ImageLoadInstrumentation) {
        val uri = viewModel.getBackgroundImage()
        // With no background URI, nothing is set and the background view is left as it is; unlike
        // the icon, it gets no placeholder.
        if (uri != null && uri != Uri.EMPTY) {
            PicassoProvider.with(background.context)
                .load(uri, onLoadImage(analytics))
                .error(placeholderDrawableRes)
                .into(background)

            // Clips the loaded image to the view's outline, so the background's shape bounds what
            // is drawn.
            background.clipToOutline = true
        }
    }

    /**
     * Each call makes a new interceptor bound to the given analytics object, and it tags every
     * reported load with fixed category names and the Collection location.
     */
    private fun onLoadImage(analytics: ImageLoadInstrumentation): Interceptor = object : PicassoImageLoadInterceptor() {
        override fun onLoadImage(url: String, elapsedTime: Long, sizeKb: Long?) {
            analytics.onLoadImage(
                "home_performance",
                "watch_now_channels",
                ImageLoadInstrumentation.Location.Collection,
                url,
                elapsedTime,
                sizeKb)
        }
    }
}
