package com.privoza.delta.d2c.onboarding

/**
 * Told how a password reset request ended.
 */
interface ResetPasswordListener {
    /** A reset email went to [email]. */
    fun onPasswordReset(email: String)

    fun onPasswordResetError(errorMessage: String)
}
