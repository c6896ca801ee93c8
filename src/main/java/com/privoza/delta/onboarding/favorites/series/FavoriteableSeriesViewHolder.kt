/*
 * Binds a series tile. The base class handles favorite state and clicks, and this subclass adds
 * the title, background thumbnail and network logo from a FavoriteableSeriesViewModel. Any other
 * view model type still reaches the base bind, and is then logged and left without series content.
 */
package com.privoza.delta.onboarding.favorites.series

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModel

import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.commonuilib.extension.getFloatDimen
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.onboarding.favorites.foundation.view.viewholder.FavoriteableViewHolder

import timber.log.Timber

/**
 * ViewHolder for a [FavoriteableSeriesViewModel].
 */
class FavoriteableSeriesViewHolder(
    itemView: View,
    favoriteableOnClickListener: FavoriteableViewHolder.OnClickListener
) : FavoriteableViewHolder(itemView, favoriteableOnClickListener) {

    /**
     * Looked up once at construction. A layout without these ids leaves them null, and the
     * matching binds then do nothing.
     */
    private val favShowTitle: TextView? = itemView.findViewById(R.id.fav_show_title)
    private val favNetworkBadge: ImageView? = itemView.findViewById(R.id.fav_network_badge)

    override fun bind(viewModel: ViewModel) {
        // Called first so the base class records the view model and draws its favorite state
        // before the series views are filled.
        super.bind(viewModel)
        if (viewModel is FavoriteableSeriesViewModel) {
            bindTitle(viewModel)
            loadThumbnailWithPlaceholderAndError(viewModel.backgroundImageUri)
            loadNetworkLogo(viewModel.networkLogoUri)
        } else {
            Timber.w("Unrecognized viewModel type. Expected: %s, but received: %s", FavoriteableSeriesViewModel::class.java.name, viewModel.javaClass.name)
        }
    }

    private fun bindTitle(viewModel: FavoriteableSeriesViewModel) {
        favShowTitle?.text = viewModel.title
    }

    private fun loadNetworkLogo(imageUri: Uri?) {
        favNetworkBadge?.run {
            // Only Uri.EMPTY hides the badge. A null uri still takes the Picasso branch and makes
            // the view visible.
            if (imageUri != Uri.EMPTY) {
                visibility = View.VISIBLE
                PicassoProvider.with(context)
                    .load(imageUri)
                    .transform(AlphaTransformation(resources.getFloatDimen(R.dimen.onboarding_fav_network_logo_alpha)))
                    .into(this)
            } else {
                // GONE, unlike INVISIBLE, also removes the badge's space from the layout.
                visibility = View.GONE
            }
        }
    }
}
