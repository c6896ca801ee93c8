package com.privoza.delta.analytics.ccpa

import javax.inject.Inject

/**
 * Replaces a stored privacy string that is not a version 1 US privacy string ("1" and three of
 * "Y", "N" or "-") with the default; a valid one is kept as the user set it.
 */
class CcpaMigrator @Inject constructor() : CcpaMigrationDelegate {

    override fun performMigrationIfNeeded(currentValue: String, updatedDefault: String): String = when {
        VALID_PRIVACY_STRING.matches(currentValue) -> currentValue
        updatedDefault.isNotEmpty() -> updatedDefault
        else -> CcpaRepository.CCPA_LOCAL_DEFAULT_PRIVACY_STRING
    }

    private companion object {
        val VALID_PRIVACY_STRING = Regex("1[YN-]{3}")
    }
}
