package com.privoza.delta.authentication.activity

/**
 * How a TV provider sign-in page ends.
 */
interface MvpdAuthEventListener {
    fun onError(errorMessage: String)

    fun onCanceled()

    fun onAuthenticated()
}

/** The outcome of a sign-in in a custom tab, known once the tab closes. */
enum class AuthResult {
    UNKNOWN,
    SUCCESS,
    CANCELED
}
