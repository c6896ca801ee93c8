package com.privoza.delta.epg.listingsfeed

/**
 * A channel the upcoming listings can be filtered to.
 */
data class ChannelName(val networkCallSign: String, val networkName: String)

/**
 * Whether the feed shows one channel's listings or lets the user pick among several.
 */
enum class MultiChannelState { SINGLE_CHANNEL, MULTI_CHANNEL }

/**
 * Which listings the feed shows: what is on now, or what comes next.
 */
enum class ListingsType { LIVE, UPCOMING }

/**
 * A message shown once in a dialog, e.g. when an upcoming listing can't be opened yet.
 */
data class UpcomingAlert(val title: String, val message: String)

/**
 * A request, handled once, to open the detail screen at the given intent URI.
 */
data class UpcomingDetailNavigation(val url: String)

/**
 * Told whether the feed's host should skip starting playback on its own.
 */
interface SkipAutoPlayListener {
    fun setShouldSkipAutoPlay(shouldSkipAutoPlay: Boolean)
}
