package com.privoza.delta.watch.ui.app.mpf

import com.valroto.android.video.player.args.StreamMedia

/** Whether the player failed while loading the stream or while playing it. */
enum class ContentPlayerErrorType {
    LOAD_ERROR,
    PLAYBACK_ERROR
}

/**
 * A player error of the watch screen: the player's error code and message, the stream it
 * happened on, when it happened and whether the player gave up.
 */
class StreamMediaException(
    val errorCode: Long,
    val error: String,
    val streamMedia: StreamMedia?,
    val errorType: ContentPlayerErrorType,
    val isFatal: Boolean
) : Exception("$errorType $errorCode: $error")
