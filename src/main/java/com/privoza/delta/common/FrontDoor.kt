package com.privoza.delta.common

/**
 * The concrete apps the platform is built into.
 */
enum class FrontDoor {
    FOXNATION,
    FOXNEWSINTERNATIONAL
}
