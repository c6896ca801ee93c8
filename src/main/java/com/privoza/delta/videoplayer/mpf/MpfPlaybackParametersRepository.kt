/*
 * Declares the contract for asynchronously producing default player fragment parameters,
 * optionally adjusted through a builder callback.
 */
package com.privoza.delta.videoplayer.mpf

import com.valroto.android.video.player.DefaultPlayerFragmentParameters

import io.reactivex.Single

interface MpfPlaybackParametersRepository {

    fun fetch(configure: (DefaultPlayerFragmentParameters.Builder) -> Unit = {}): Single<DefaultPlayerFragmentParameters>
}
