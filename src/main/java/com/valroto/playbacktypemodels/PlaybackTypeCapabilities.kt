/*
 * Declares read-only flags describing what a playback type permits, such as scrubbing, pausing,
 * seeking, end cards, live restart, logos and bookmarks, plus an integer playAction that
 * implementations supply.
 */
package com.valroto.playbacktypemodels

interface PlaybackTypeCapabilities {
    val supportsScrubbing: Boolean
    val supportsPause: Boolean
    val supportsFastForward: Boolean
    val supportsRewind: Boolean
    val supportsEndcard: Boolean
    val supportsLinkToSeriesButton: Boolean
    val supportsAdInfoInPreplay: Boolean
    val supportsLiveRestart: Boolean
    val supportsLiveAssetInfo: Boolean
    val supportsRatingLogo: Boolean
    val supportsAffiliateLogo: Boolean
    val supportsResumeAtProgressPoint: Boolean
    val playAction: Int
    val supportsBookmarks: Boolean
    val usesLiveEntitlements: Boolean
    val usesLiveMetadataDisplay: Boolean
}
