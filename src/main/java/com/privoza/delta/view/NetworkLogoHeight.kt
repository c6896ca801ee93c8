package com.privoza.delta.view

import android.content.res.Resources
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.dcgdelta.R

/**
 * The height, in pixels, a network's logo is requested at: a known channel's wide logo is drawn
 * shorter than other logos.
 */
fun generateNetworkLogoHeightByNetworkId(resources: Resources, tvNetworkId: TvNetworkId): Int = when (tvNetworkId) {
    TvNetworkId.UNKNOWN -> resources.getDimensionPixelSize(R.dimen.network_logo_height)
    else -> resources.getDimensionPixelSize(R.dimen.network_logo_height_channel)
}
