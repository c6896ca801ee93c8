/*
 * Turns a category type string into an enum constant, ignoring case. A null string or any string
 * with no match becomes UNKNOWN.
 */
package com.privoza.delta.network.model.shared

import java.util.Locale

import kotlin.jvm.JvmStatic

enum class CategoryType(private val value: String) {
    UNKNOWN("Unknown"),
    PERSONALITY("Personality"),
    LEAGUE("League"),
    FTS_LOCAL_CHANNEL("ftsLocal"),
    DESTINATION("destination"),
    DESTINATION_STACKED("destinationStacked");

    companion object {
        @JvmStatic
        fun getCategoryTypeFrom(type: String?): CategoryType {
            // Lowercasing with Locale.ROOT keeps the match independent of the device locale; for
            // example, "DESTINATIONSTACKED" becomes "destinationstacked" and maps to
            // DESTINATION_STACKED, while null matches no branch.
            return when (type?.lowercase(Locale.ROOT)) {
                PERSONALITY.value.lowercase(Locale.ROOT) -> PERSONALITY
                LEAGUE.value.lowercase(Locale.ROOT) -> LEAGUE
                FTS_LOCAL_CHANNEL.value.lowercase(Locale.ROOT) -> FTS_LOCAL_CHANNEL
                DESTINATION.value.lowercase(Locale.ROOT) -> DESTINATION
                DESTINATION_STACKED.value.lowercase(Locale.ROOT) -> DESTINATION_STACKED
                else -> UNKNOWN
            }
        }
    }
}
