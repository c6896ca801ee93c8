/*
 * Maps a display template string to a DisplayTemplate. from() compares the input with each stored
 * string, ignoring case, so "Stacked" gives STACKED, and null or unmatched input gives UNKNOWN.
 */
package com.privoza.delta.modeladaptation.home.model

enum class DisplayTemplate(private val template: String) {
    UNKNOWN("unknown"),
    FEATURED("featured"),
    STACKED("stacked"),
    FEATURED_POSTER("featured-poster"),
    EPISODIC_SINGLE_SERIES("episodic-single-series"),
    EPISODIC_MULTI_SERIES("episodic-multi-series"),
    NATION_CHANNELS("destination"),
    NATION_CHANNELS_STACKED("destinationStacked"),
    COUNTDOWN("countdown"),
    LOCAL_IN_MARKET("localInMarket");


    companion object {
        fun from(template: String?): DisplayTemplate {
            return values().find {
                it.template.equals(template, true)
            } ?: UNKNOWN
        }
    }
}
