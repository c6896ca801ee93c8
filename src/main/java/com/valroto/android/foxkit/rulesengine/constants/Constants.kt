/*
 * Shared constants for the rules engine: literal strings, bracket and brace delimiters, a date
 * pattern, a log tag and the lowercase names of seven content types.
 */
package com.valroto.android.foxkit.rulesengine.constants

object Constants {
    const val EMPTY_STRING = ""
    const val TRUE_VALUE_STRING = "true"
    const val FALSE_VALUE_STRING = "false"
    const val PERIOD_STRING = "."
    const val EMPTY_VALUE_STRING = "empty"
    const val NULL_VALUE_STRING = "null"
    /**
     * Placeholder spelled with BINDING_PREFIX and BINDING_SUFFIX around network;
     * DISPLAY_BRAND_BASE_URL contains it once.
     */
    const val DISPLAY_BRAND_PATTERN = "{network}"

    // Image location for a display brand; DISPLAY_BRAND_PATTERN is replaced by the network name.
    const val DISPLAY_BRAND_BASE_URL =
        "https://static-media.example/media/web/v3-2/img/network/{network}.png"

    const val PARENTHESES_PREFIX = '('
    const val PARENTHESES_SUFFIX = ')'
    const val BINDING_PREFIX = '{'
    const val BINDING_SUFFIX = '}'

    const val OPENING_BRACKET = "["
    const val CLOSING_BRACKET = "]"
    /**
     * Matches a digit-only index in square brackets, such as "[3]" in "items[3]"; "[]" and "[a]"
     * do not match.
     */
    const val ARRAY_BRACKETS_REGEX = "\\[[0-9]+\\]"

    const val TAG = "RulesEngine"
    const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    const val CTA_TYPE = "cta"
    const val CATEGORY_TYPE = "category"
    const val EPG_LISTING_TYPE = "epglisting"
    const val SERIES_TYPE = "series"
    const val VIDEO_TYPE = "video"
    const val EVENT_TYPE = "event"
    const val PROMO_TYPE = "promo"

    const val FOX_NETWORK = "fox"

    const val GAP_FILLER = "gapFiller"
}
