package com.privoza.delta.videoplayer.mpf

import com.valroto.android.video.player.args.StreamMedia
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Single

/**
 * Turns a playback request into the player's media: its metadata, loaded for the stream the
 * request names.
 */
interface StreamMediaAdapter {
    fun adapt(playback: PlaybackTypeWithData): Single<StreamMedia>
}
