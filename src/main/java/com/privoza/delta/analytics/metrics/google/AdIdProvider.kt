package com.privoza.delta.analytics.metrics.google

/**
 * The device's advertising id, for the partners that are sent it.
 */
interface AdIdProvider {
    /** Null when the id can't be read, or the user has limited ad tracking. */
    suspend fun getAdId(): String?
}
