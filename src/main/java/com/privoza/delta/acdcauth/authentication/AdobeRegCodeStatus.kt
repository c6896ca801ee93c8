package com.privoza.delta.acdcauth.authentication

import com.privoza.delta.acdcauth.data.AdobeRegCode

/**
 * A reg code for signing in with a TV provider on the web, with the URLs the sign-in returns to.
 */
sealed class AdobeRegCodeStatus {
    object Loading : AdobeRegCodeStatus()

    data class Success(
        val regCode: AdobeRegCode,
        val mvpdSuccessUrl: String,
        val ctSignInSuccessUri: String
    ) : AdobeRegCodeStatus()

    data class Error(val throwable: Throwable, val responseCode: Int = 0) : AdobeRegCodeStatus()
}
