package com.privoza.delta.acdcauth.state

/**
 * The last failure of one kind of token request (sign-in token, sign-out, preview pass) and
 * whether it still waits to be shown: an error stays to be displayed until it is marked handled.
 */
data class AcdcTokenState(
    val error: Throwable? = null,
    val responseCode: Int = 0
) {
    val shouldDisplayError: Boolean
        get() = error != null

    fun withNewError(error: Throwable, responseCode: Int = 0): AcdcTokenState =
        copy(error = error, responseCode = responseCode)

    fun withErrorHandled(): AcdcTokenState = AcdcTokenState()
}
