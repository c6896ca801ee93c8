package com.privoza.delta.d2c.onboarding

/** Keeps the email entered in the sign-up flow and learns whether an account already has it. */
interface EmailListener {
    fun onValidEmail(email: String)

    fun onEmailUserExist(email: String)

    fun getCurrentEmail(): String?
}
