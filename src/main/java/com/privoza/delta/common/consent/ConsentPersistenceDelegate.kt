/*
 * Stores consent as a boolean plus a timestamp. Loading reads only the boolean, defaulting to
 * false, so a fresh install has no consent.
 */
package com.privoza.delta.common.consent

import android.content.SharedPreferences
import com.privoza.delta.common.DateProvider
import javax.inject.Inject

/**
 * Keeps the consent answer in preferences, with the time it was given.
 */
class ConsentPersistenceDelegate @Inject constructor(
    private val sharedPrefs: SharedPreferences,
    private val dateProvider: DateProvider
) : ConsentPersistence {

    override fun loadConsentState(): ConsentState =
        ConsentState(hasConsent = sharedPrefs.getBoolean(KEY_HAS_CONSENT, false))

    override fun saveConsentState(state: ConsentState) {
        // Writes the flag and the time change in a single edit, so both are applied together.
        val editor = sharedPrefs.edit().putBoolean(KEY_HAS_CONSENT, state.hasConsent)
        if (state.hasConsent) {
            // Set on every save with consent true, so saving again refreshes the time.
            editor.putLong(KEY_CONSENT_TIME, dateProvider.currentTimeMillis)
        } else {
            // Withdrawn consent removes the time instead of keeping the old value.
            editor.remove(KEY_CONSENT_TIME)
        }
        // apply() writes to disk in the background, and later reads on this preferences object see
        // the change at once.
        editor.apply()
    }

    companion object {
        const val KEY_HAS_CONSENT = "consent_granted"
        const val KEY_CONSENT_TIME = "consent_granted_time"
    }
}
