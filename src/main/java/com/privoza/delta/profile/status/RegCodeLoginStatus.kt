package com.privoza.delta.profile.status

/**
 * The outcome of signing a profile in with a reg code shown on another screen.
 */
sealed class RegCodeLoginStatus {
    data class Success(val mvpdId: String, val mvpdHash: String) : RegCodeLoginStatus()

    data class Error(val error: Throwable) : RegCodeLoginStatus()
}
