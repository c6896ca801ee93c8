package com.privoza.delta.home

/**
 * What an autoplay slot plays: the media, whether it loops, whether it is a full stream rather
 * than a teaser, and the label analytics report for it.
 */
data class AutoPlayConfiguration(
    val mediaUrl: String,
    val shouldLoopMedia: Boolean,
    val isStream: Boolean,
    val analyticsAutoPlayLabel: String
) {
    /** Only a stream has sound to turn on: a teaser loops silently, with no mute control. */
    val shouldShowMuteControl: Boolean get() = isStream
}
