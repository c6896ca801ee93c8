/*
 * Immutable value holding a network's call sign, optional logo URL and flags.
 */
package com.privoza.delta.modeladaptation.epg.model

data class NetworkLogo(val isActive: Boolean, val callSign: String, val imageUrl: String?, val isOverrunPanel: Boolean = false)
