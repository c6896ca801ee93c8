package com.privoza.delta.acdcauth.authentication

import com.privoza.delta.acdcauth.data.subscription.UserSubscription

/**
 * Whether the user holds a subscription, as the service answers it.
 */
sealed class HasSubscriptionStatus {
    object Loading : HasSubscriptionStatus()

    data class Success(val userSubscription: UserSubscription) : HasSubscriptionStatus()

    data class Error(val error: Throwable, val responseCode: Int = 0) : HasSubscriptionStatus() {
        val throwable: Throwable
            get() = error
    }
}
