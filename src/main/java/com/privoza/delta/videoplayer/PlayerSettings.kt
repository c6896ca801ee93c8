package com.privoza.delta.videoplayer

import com.valroto.playbacktypemodels.PlaybackTypeWithData

/** What DeltaPlayer.updatePlayerSettings is asked to play: the playback, and whether it is a local channel. */
data class PlayerSettings(
    val playbackType: PlaybackTypeWithData,
    val isLocalChannel: Boolean = false
)
