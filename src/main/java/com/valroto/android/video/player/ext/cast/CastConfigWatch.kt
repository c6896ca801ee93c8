package com.valroto.android.video.player.ext.cast

/**
 * Serialized as the "watch" object. streamType comes from getMediaTypeFromStreamMedia.
 */
data class CastConfigWatch(
    private val streamId: String,
    private val streamType: String // "live", "liveRestart" or "vod"
)
