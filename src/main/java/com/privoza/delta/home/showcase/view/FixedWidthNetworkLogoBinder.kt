/*
 * Shows a network logo in the given ImageView at a width read from a dimension resource, and hides
 * the view when there is no URL. bind is the entry point: it builds a sized image URI through
 * generateNetworkLogoUri, then loads it with Picasso, dimmed by an alpha value read from
 * resources.
 */
package com.privoza.delta.home.showcase.view

import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.annotation.DimenRes
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.commonuilib.extension.getFloatDimen
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.showcase.viewmodel.createImageUri

class FixedWidthNetworkLogoBinder(
    private val networkLogoImageView: ImageView,
    @DimenRes private val widthDimen: Int
) : NetworkLogoBinder {

    override fun bind(networkImageUrl: String?, tvNetworkId: TvNetworkId) {
        val view = networkLogoImageView

        // Null and empty URLs both hide the view with GONE, so it takes no layout space;
        // tvNetworkId is never read.
        if (networkImageUrl.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }

        // Set back to VISIBLE on every load because an earlier bind may have hidden this same
        // view.
        view.visibility = View.VISIBLE

        val res = view.resources
        val alpha = res.getFloatDimen(R.dimen.home_toolbar_logo_alpha)
        PicassoProvider.with(view.context)
            .load(generateNetworkLogoUri(networkImageUrl, res))
            .transform(AlphaTransformation(alpha))
            .into(view)
    }

    private fun generateNetworkLogoUri(url: String, res: Resources): Uri {
        // The dimension is converted to whole pixels for the screen density before it is passed to
        // createImageUri.
        val imageWidth = res.getDimensionPixelSize(widthDimen)
        return createImageUri(url, imageWidth)
    }
}
