/*
 * Binds a network logo from its image URL and network id.
 */
package com.privoza.delta.home.showcase.view

import com.privoza.delta.authentication.entitlement.TvNetworkId

interface NetworkLogoBinder {
    fun bind(networkImageUrl: String?, tvNetworkId: TvNetworkId)
}
