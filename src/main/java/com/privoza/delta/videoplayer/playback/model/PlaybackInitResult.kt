package com.privoza.delta.videoplayer.playback.model

import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.model.vdms.PreplayResponse

/**
 * Where a request to start a video stands: loading, failed, or done with what playing it needs.
 */
sealed class PlaybackInitResult {
    object Loading : PlaybackInitResult()

    data class Success(val playbackData: PlaybackInitData) : PlaybackInitResult()

    data class Error(val error: Throwable) : PlaybackInitResult()
}

/** A video ready to play: its item, and the preplay answer with the URL to play. */
data class PlaybackInitData(
    val videoItem: VideoItem,
    val preplayResponse: PreplayResult
)

/** The preplay answer for a stream, with the stream's id it was asked for. */
data class PreplayResult(
    val streamId: String,
    val preplayResponse: PreplayResponse
)
