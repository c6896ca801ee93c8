/*
 * Turns a playback type with its data into player-fragment parameters delivered as a Single;
 * callers may pass a configure lambda on the builder, which defaults to doing nothing.
 */
package com.privoza.delta.videoplayer.mpf

import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.playbacktypemodels.PlaybackTypeWithData

import io.reactivex.Single

interface MpfPlaybackParametersAdapter {
    fun adapt(
        playback: PlaybackTypeWithData,
        isAutoPlay: Boolean,
        isLocalClip: Boolean,
        configure: DefaultPlayerFragmentParameters.Builder.() -> Unit = {}
    ): Single<DefaultPlayerFragmentParameters>
}
