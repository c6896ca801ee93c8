package com.privoza.delta.modeladaptation.search

/**
 * Identifiers differ from constant names, for example LIVE is "epglisting".
 */
enum class SearchItemType(val identifier: String = "") {
    LIVE("epglisting"),
    SERIES("series"),
    SPECIAL("special"),
    MOVIE("movie"),
    UPCOMING("upcoming"),
    PERSONALITY("personality"),
    LEAGUE("league"),
    SPORTING_EVENT("sportingEvent"),
    CLIP("clip"),
    EPISODE("fullEpisode"),
    UNKNOWN("unknown");

    /**
     * Matching is exact and case-sensitive. Unmatched strings give UNKNOWN.
     */
    companion object {
        /**
         * returns a search item type from the string - this is to prevent crashes for unknown strings
         */
        @JvmStatic
        fun from(identifier: String): SearchItemType =
            values().firstOrNull { it.identifier == identifier } ?: UNKNOWN
    }
}
