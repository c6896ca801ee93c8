package com.privoza.delta.acdcauth.util

/**
 * Supplies the metadata the concurrency monitoring service asks for before a heartbeat session
 * starts: the values of the names it requires.
 */
fun interface ConcurrencyMonitoringMetadataCallback {
    fun onMetadataRequired(requiredMetadata: List<String>): Map<String, String>
}
