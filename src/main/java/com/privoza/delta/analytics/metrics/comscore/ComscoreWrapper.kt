package com.privoza.delta.analytics.metrics.comscore

/**
 * The app's comScore settings: the c2 id from the config, and the privacy opt-out that follows
 * the user's CCPA choice.
 */
interface ComscoreWrapper {
    var c2Id: String

    /** Applies the user's current CCPA opt-out to comScore. */
    fun setPrivacyOptOut()
}
