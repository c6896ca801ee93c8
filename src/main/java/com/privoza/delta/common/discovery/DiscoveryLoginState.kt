package com.privoza.delta.common.discovery

/**
 * Where a second-screen sign-in stands. A reg code received from the other screen waits to be
 * redeemed until a profile is created or signed in with it.
 */
sealed class DiscoveryLoginState {
    object Idle : DiscoveryLoginState()
    data class RegCodeReceived(val regCode: String) : DiscoveryLoginState()
    data class ProfileCreated(val regCode: String) : DiscoveryLoginState()
    data class ProfileSignedIn(val regCode: String) : DiscoveryLoginState()
}
