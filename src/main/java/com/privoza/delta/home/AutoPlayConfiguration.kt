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
    /** Only a full stream has sound to mute; a teaser plays silent. */
    val shouldShowMuteControl: Boolean
        get() = isStream
}
