package com.privoza.delta.acdcauth.data

import com.privoza.delta.configuration.models.TempPreflightDegradation
import com.privoza.delta.configuration.models.previewpass.PreviewPass

/**
 * The config's auth settings: the networks and premium packages whose resources a TV provider can
 * entitle, the preview passes and the pages a web sign-in returns to.
 */
data class AcdcAuth(
    val networks: Map<String, AuthNetwork>?,
    val premiumNetwork: Map<String, AuthNetwork>?,
    val requestorId: String?,
    val previewPass: PreviewPass?,
    val mvpdSignInSuccessUrl: String,
    val ctSignInSuccessUri: String,
    val tempPreflightDegradation: TempPreflightDegradation?
)
