package com.privoza.delta.acdcauth.data

/**
 * A network's resource id at the TV provider, and the networks an entitlement to it also unlocks.
 */
class AuthNetwork(val resourceId: String, val additionalAuthorizedNetworks: Array<String>)
