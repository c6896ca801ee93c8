package com.privoza.delta.acdcauth.authentication

/**
 * Whether the user's TV provider sign-in gives the subscription the app needs.
 */
sealed class HasMvpdSubscriptionStatus {
    object Success : HasMvpdSubscriptionStatus()

    data class Error(val error: Throwable) : HasMvpdSubscriptionStatus()
}
