/*
 * Extension properties pull the site section and advertising id from a preplay URL's extra params,
 * counting only plain WithValue entries. When no such entry exists, siteSection regex-scans the
 * base URL instead and yields an empty string if nothing matches.
 */
package com.privoza.delta.videoplayer.playback.model

import java.util.regex.Pattern

internal val PreplayUrl.siteSection
    get() = preplayUrlParts
        .extraQueryParams
        .orEmpty()
        .find { it.name == "sitesection" }
        .let { it as? QueryParam.WithValue }
        ?.value
        ?: regexSiteSectionPattern.parse(preplayUrlParts.baseUrl)

/**
 * The lookbehind needs a literal &sitesection=, so a value introduced by ?sitesection= is not
 * matched.
 */
private val regexSiteSectionPattern: Pattern =
    Pattern.compile("((?<=(&sitesection=))([a-zA-Z0-9~!@#${'$'}%^*-._+])+)")

internal val PreplayUrl.advertisingId
    get() = preplayUrlParts
        .extraQueryParams
        ?.find { it.name == "google_advertising_id" }
        .let { it as? QueryParam.WithValue }
        ?.value

private fun Pattern.parse(input: String): String {
    val matcher = matcher(input)
    return if (matcher.find()) {
        matcher.group()
    } else {
        ""
    }
}
