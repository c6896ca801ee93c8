/*
 * Turns a collection's type string into a CollectionItemsType constant, each of which pairs a
 * number with the string it is read from. getCollectionType lowercases the input and compares it
 * with the stored strings, so matching ignores case. Blank input gives NONE, and text that matches
 * no case gives UNKNOWN.
 */
package com.privoza.delta.modeladaptation.home.model

import java.util.Locale

enum class CollectionItemsType(val index: Int, val type: String) {

    UNKNOWN(0, "unknown"),
    NONE(1, "none"),
    GENERAL(2, "general"),
    EDITORIAL(3, "editorial"),
    FOR_YOU(4, "for you"),
    SINGLE_SERIES(5, "single series"),
    FOX(6, "network-fox"),
    FX(7, "network-fx"),
    FX_PLUS(8, "network-fx+"),
    NAT_GEO(9, "network-natgeo"),
    SPORTS(10, "sports"),
    SERIES_PROMO(11, "series promo"),
    SHOWCASE(12, "showcase"),
    GENRE(13, "genre"),
    PROMOS(14, "promos"),
    SHOWCASE_FALLBACK(15, "showcase-fallback"),
    PLAYER_BANNER(16, "playerbanner"),
    SHOWCASE_CONTENT(17, "showcasecontent"),
    SHOWCASE_CAROUSEL(18, "showcasecarousel"),
    SHOWCASE_CAROUSEL_CONTENT(19, "showcasecarouselcontent"),
    TRAILER(20, "trailer"),
    LOCAL_CLIPS(21, "localclips"),
    LOCAL_AFFILIATE_CATEGORY_LIST(22, "affiliatecategorylist"),
    NATION_CHANNELS(23, "destination"),
    NATION_CHANNELS_STACKED(24, "destinationStacked"),
    COUNTDOWN(25, "countdown");

    companion object {
        @JvmStatic
        fun getCollectionType(type: String): CollectionItemsType {
            // isNotBlank treats input made only of whitespace like empty input, so "  " returns
            // NONE rather than UNKNOWN.
            if (type.isNotBlank()) {
                // Locale.ROOT keeps lowercasing independent of the device locale, so "FX" becomes
                // "fx" everywhere. Every branch below compares against this lowercased text.
                val lowerCaseValue = type.lowercase(Locale.ROOT)
                when (lowerCaseValue) {
                    GENERAL.type -> return GENERAL
                    EDITORIAL.type -> return EDITORIAL
                    FOR_YOU.type -> return FOR_YOU
                    SINGLE_SERIES.type -> return SINGLE_SERIES
                    FOX.type -> return FOX
                    FX.type -> return FX
                    FX_PLUS.type -> return FX_PLUS
                    NAT_GEO.type -> return NAT_GEO
                    SPORTS.type -> return SPORTS
                    SERIES_PROMO.type -> return SERIES_PROMO
                    SHOWCASE.type -> return SHOWCASE
                    // The content strings are aliases. "showcasecontent" yields SHOWCASE, and
                    // "showcasecarouselcontent" below yields SHOWCASE_CAROUSEL, so this lookup
                    // never returns SHOWCASE_CONTENT or SHOWCASE_CAROUSEL_CONTENT.
                    SHOWCASE_CONTENT.type -> return SHOWCASE
                    GENRE.type -> return GENRE
                    SHOWCASE_FALLBACK.type -> return SHOWCASE_FALLBACK
                    PLAYER_BANNER.type -> return PLAYER_BANNER
                    SHOWCASE_CAROUSEL.type -> return SHOWCASE_CAROUSEL
                    SHOWCASE_CAROUSEL_CONTENT.type -> return SHOWCASE_CAROUSEL
                    TRAILER.type -> return TRAILER
                    LOCAL_CLIPS.type -> return LOCAL_CLIPS
                    LOCAL_AFFILIATE_CATEGORY_LIST.type -> return LOCAL_AFFILIATE_CATEGORY_LIST
                    NATION_CHANNELS.type -> return NATION_CHANNELS
                    // This stored string contains an uppercase S, so it is lowercased as well.
                    // Comparing the lowercased input "destinationstacked" directly with
                    // "destinationStacked" would never match.
                    NATION_CHANNELS_STACKED.type.lowercase(Locale.ROOT) -> return NATION_CHANNELS_STACKED
                    COUNTDOWN.type -> return COUNTDOWN
                    else -> return UNKNOWN
                }
            } else {
                return NONE
            }
        }
    }
}
