package com.privoza.delta.d2c.onboarding

/** Told whether the password entered meets the rules. */
interface OnPasswordCreationListener {
    fun onValidPasswordEntered(isValid: Boolean)
}
