/*
 * Internal predicates over StreamMedia that check its media type and whether its screen URLs are
 * usable; JvmName gives Java callers a StreamMediaUtils class.
 */
@file:JvmName("StreamMediaUtils")

package com.valroto.android.video.player.extensions

import com.valroto.android.video.player.args.StreamMedia

internal fun StreamMedia.isLive(): Boolean {
    return mediaType == StreamMedia.MediaType.Live
}

internal fun StreamMedia.isLiveRestart(): Boolean {
    return mediaType == StreamMedia.MediaType.LiveRestart
}

internal fun StreamMedia.hasLiveUrl(): Boolean {
    return livePlayerScreenUrl.isNotNullOrEmpty()
}

internal fun StreamMedia.hasRestartUrl(): Boolean {
    return playerScreenUrl.isNotNullOrEmpty()
}

/**
 * True only when restart is enabled and playerScreenUrl is neither null nor empty.
 */
internal fun StreamMedia.isRestartable(): Boolean {
    return restartEnabled && hasRestartUrl()
}

/**
 * Null counts as empty, so both null and "" give false.
 */
private fun CharSequence?.isNotNullOrEmpty(): Boolean {
    return this?.isNotEmpty() == true
}
