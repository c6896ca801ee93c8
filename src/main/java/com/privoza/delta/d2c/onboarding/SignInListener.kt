package com.privoza.delta.d2c.onboarding

/** Told when the user signed in during the flow, or asked to reset the password. */
interface SignInListener {
    fun onUserSignedIn()

    fun onForgotPassword()
}
