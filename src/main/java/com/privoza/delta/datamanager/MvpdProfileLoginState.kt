package com.privoza.delta.datamanager

/**
 * The TV provider sign-in the profile can be signed in with: the provider's id and the user's id
 * at it.
 */
sealed class MvpdProfileLoginState {
    data class Success(val mvpdId: String, val mvpdHash: String) : MvpdProfileLoginState()

    data class Error(val error: Throwable) : MvpdProfileLoginState()
}
