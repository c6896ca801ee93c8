package com.privoza.delta.datamanager

/**
 * How a profile sign-in ended. EntitlementError: the sign-in worked, but the account lacks an
 * entitlement the app needs.
 */
sealed class ProfileLoginStatus {
    object Success : ProfileLoginStatus()

    data class Error(val error: Throwable) : ProfileLoginStatus()

    data class EntitlementError(val errorMessage: String) : ProfileLoginStatus()
}
