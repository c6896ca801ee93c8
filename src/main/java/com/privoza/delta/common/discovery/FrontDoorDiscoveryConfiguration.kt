package com.privoza.delta.common.discovery

/**
 * Whether the app answers second-screen discovery.
 */
enum class FrontDoorDiscoveryConfiguration {
    DISABLED,
    ENABLED
}
