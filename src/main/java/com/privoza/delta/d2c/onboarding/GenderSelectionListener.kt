package com.privoza.delta.d2c.onboarding

/** Told the position of the gender option picked. */
interface GenderSelectionListener {
    fun onGenderSelected(newPosition: Int)
}
