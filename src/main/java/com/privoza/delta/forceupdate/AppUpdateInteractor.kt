package com.privoza.delta.forceupdate

/**
 * Tells whether the service still lets this version of the app run.
 */
interface AppUpdateInteractor {

    /**
     * True when the service requires a newer version of the app on this device's OS version. A
     * failed check throws.
     */
    suspend fun isUpdateRequired(): Boolean
}
