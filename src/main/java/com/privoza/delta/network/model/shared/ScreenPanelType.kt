/*
 * Maps panel type strings to constants; `from` falls back to UNKNOWN when no value matches,
 * including its empty default.
 */
package com.privoza.delta.network.model.shared

enum class ScreenPanelType(val value: String) {
    UNKNOWN("unknown"),
    SEARCH("search"),
    CATEGORY_LIST("categorylist"),
    VIDEOS("videos"),
    PROMOS("promos"),
    SERIES_COLLECTION("seriesCollection"),
    PLAYER("player"),
    ENDCARD("endcard"),
    SHOWS("shows"),
    PLAYER_BANNER("playerBanner");

    companion object {
        @JvmStatic
        fun from(panelType: String = "") = values().find {
            // Case is ignored, so "PlayerBanner" and "playerbanner" both give PLAYER_BANNER.
            it.value.equals(panelType, true)
        } ?: UNKNOWN
    }
}
