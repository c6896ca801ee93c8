package com.privoza.delta.analytics.ccpa

/**
 * Interface that can be implemented in order to perform CCPA value migrations
 */
interface CcpaMigrationDelegate {
    /**
     * Returns the string to keep; CcpaRepo saves it only when it differs from currentValue.
     */
    fun performMigrationIfNeeded(currentValue: String, updatedDefault: String = CcpaRepository.CCPA_EMPTY_STRING): String
}
