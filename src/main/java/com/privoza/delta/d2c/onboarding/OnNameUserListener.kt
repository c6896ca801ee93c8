package com.privoza.delta.d2c.onboarding

/** Told when the name step has saved the profile's name, or failed to. */
interface OnNameUserListener {
    fun onProfileNameUpdated(firstName: String, lastName: String)

    fun onErrorUpdatingProfile()
}
