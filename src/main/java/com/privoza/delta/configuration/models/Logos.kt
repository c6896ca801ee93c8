/*
 * Logo values keyed by role, plus the names exempt from hiding network logos.
 */
package com.privoza.delta.configuration.models

data class Logos(
    val logoMapping: Map<String, String> = emptyMap(),
    val hideNetworkLogosExcept: Set<String> = emptySet()
)
