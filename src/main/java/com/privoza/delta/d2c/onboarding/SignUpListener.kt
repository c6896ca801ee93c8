package com.privoza.delta.d2c.onboarding

/** Told when the sign-up step has created the account. */
interface SignUpListener {
    fun onAccountCreated()
}
