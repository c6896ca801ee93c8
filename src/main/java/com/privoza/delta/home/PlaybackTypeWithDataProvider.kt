package com.privoza.delta.home

import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 * Gives the playback request an item starts when it is played.
 */
interface PlaybackTypeWithDataProvider {
    val playbackTypeWithData: PlaybackTypeWithData
}
