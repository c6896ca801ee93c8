/*
 * Maps the "@type" names in item JSON to constants; fromType returns null for a name with no
 * constant, and AbstractItemAdapter turns that null into UNKNOWN.
 */
package com.privoza.delta.network.model.shared.item.converters.moshi

internal enum class ItemType(val type: String) {
    SCREEN("Screen"),
    CATEGORY("Category"),
    VIDEO("Video"),
    EPG_LISTING("EPGListing"),
    SHOW("Show"),
    SERIES_TYPE("Series"),
    SEASON("Season"),
    VIDEO_LIST("VideoList"),
    PROMO("Promo"),
    TEXT("Text"),
    UNKNOWN("");

    companion object {
        private val map = values().associateBy { it.type }

        fun fromType(type: String) = map[type]
    }
}
