package com.privoza.delta.authentication.entitlement

/**
 * The TV networks the app treats apart, by the network id that content items carry.
 */
enum class TvNetworkId(val value: String) {
    FOX_NEWS("nws1"),
    UNKNOWN("");

    companion object {
        /** The network of this id; any other id, or none, is UNKNOWN. */
        @JvmStatic
        fun getByValue(value: String?): TvNetworkId =
            values().firstOrNull { it != UNKNOWN && it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
