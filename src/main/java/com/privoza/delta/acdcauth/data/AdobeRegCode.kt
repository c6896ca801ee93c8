package com.privoza.delta.acdcauth.data

import com.valroto.android.foxkit.auth.api.responses.AdobeRegCodeResponse

/**
 * A reg code for a TV-provider sign-in on the web: the code, the page that signs in with it, the
 * device details to send along and when it expires.
 */
data class AdobeRegCode(
    val code: String,
    val adobeUrl: String,
    val deviceInfo: String,
    val expires: Long
) {
    constructor(response: AdobeRegCodeResponse) : this(
        response.code.orEmpty(),
        response.authenticateUrl ?: response.activationURL.orEmpty(),
        response.deviceInfo.orEmpty(),
        response.expires ?: 0L
    )
}
