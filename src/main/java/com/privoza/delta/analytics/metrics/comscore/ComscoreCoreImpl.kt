package com.privoza.delta.analytics.metrics.comscore

import javax.inject.Inject

/**
 * Holds the comScore settings for the app's whole run. [ComscoreCustomIntegrationOptions] reads
 * them into each track event.
 */
class ComscoreCoreImpl @Inject constructor() : ComscoreCore {

    override var c2Id: String
        get() = current.c2Id
        set(value) {
            current = current.copy(c2Id = value)
        }

    override var optedOut: Boolean
        get() = current.optedOut
        set(value) {
            current = current.copy(optedOut = value)
        }

    internal data class Settings(val c2Id: String = "", val optedOut: Boolean = false)

    internal companion object {
        @Volatile
        var current = Settings()
    }
}
