/*
 * Gives the network id of a showcase's item.
 */
package com.privoza.delta.home.showcase.viewmodel

import com.privoza.delta.authentication.entitlement.TvNetworkId

interface TvNetworkIdDelegate {
    val tvNetworkId: TvNetworkId
}
