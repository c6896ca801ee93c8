package com.privoza.delta.datamanager.repository.onboarding.model

/**
 * Who the user is to the sign-up flow.
 */
sealed class UserState {
    /** A user of the app's own profile service; hasSubscription: the user holds the app's subscription. */
    data class FoxUser(val hasSubscription: Boolean) : UserState()
}
