package com.privoza.delta.videoplayer.playback.model

import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.model.vdms.PreplayResponse
import com.valroto.playbacktypemodels.PlaybackTypeWithData

/** The outcome of resolving a playback request before a player starts it. */
sealed class PlaybackInitResult {
    abstract val playbackTypeWithData: PlaybackTypeWithData

    data class Success(
        override val playbackTypeWithData: PlaybackTypeWithData,
        val playbackData: PlaybackInitData
    ) : PlaybackInitResult()

    data class Failure(
        override val playbackTypeWithData: PlaybackTypeWithData,
        val error: Throwable
    ) : PlaybackInitResult()
}

/** What a request plays: the player screen's video and the stream the preplay service gave for it. */
data class PlaybackInitData(val videoItem: VideoItem, val preplayResponse: PreplayResult)

/** The preplay service's answer ([PreplayResponse.getPlayURL] is the stream) to the request at [preplayUrl]. */
data class PreplayResult(val preplayUrl: String, val preplayResponse: PreplayResponse)
