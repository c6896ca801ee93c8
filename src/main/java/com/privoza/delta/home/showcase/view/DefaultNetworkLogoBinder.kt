/*
 * Loads a network logo into an image view at a height chosen for the network id, with an alpha
 * taken from resources. The view is hidden when there is no URL.
 */
package com.privoza.delta.home.showcase.view

import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.commonuilib.extension.getFloatDimen
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.view.generateNetworkLogoHeightByNetworkId

class DefaultNetworkLogoBinder(private val networkLogoImageView: ImageView) : NetworkLogoBinder {

    override fun bind(networkImageUrl: String?, tvNetworkId: TvNetworkId) {
        // Null and empty URLs both hide the logo, and no load is started.
        if (networkImageUrl.isNullOrEmpty()) {
            networkLogoImageView.visibility = View.GONE
        } else {
            networkLogoImageView.visibility = View.VISIBLE
            val resources = networkLogoImageView.resources
            // The alpha comes from a dimension resource and is applied as a Picasso transformation
            // on the image, not as view alpha.
            val alpha = resources.getFloatDimen(R.dimen.home_toolbar_logo_alpha)
            PicassoProvider.with(networkLogoImageView.context)
                .load(generateNetworkLogoUri(networkImageUrl, resources, tvNetworkId))
                .transform(AlphaTransformation(alpha))
                .into(networkLogoImageView)
        }
    }

    /**
     * Passes the URL and a height chosen for this network id to createImageUri.
     */
    private fun generateNetworkLogoUri(url: String, resources: Resources, tvNetworkId: TvNetworkId): Uri =
        createImageUri(
            url,
            height = generateNetworkLogoHeightByNetworkId(resources, tvNetworkId)
        )

}
