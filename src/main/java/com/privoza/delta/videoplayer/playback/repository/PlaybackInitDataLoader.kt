package com.privoza.delta.videoplayer.playback.repository

import android.app.Application
import com.privoza.delta.videoplayer.playback.model.PlaybackInitData
import com.privoza.delta.videoplayer.playback.model.PlaybackInitResult
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Single

/**
 * Loads, once per subscription, what starting a video outside the player needs: its item and the
 * URL to play; the request's failure fails the Single.
 */
class PlaybackInitDataLoader(private val application: Application) {

    fun load(playback: PlaybackTypeWithData): Single<PlaybackInitData> = Single.defer {
        val repository = NetworkPlaybackInitDataRepositoryProvider.getRepo(application)
        repository.startOnlineVideoRequest(playback)
        repository.playbackResultFlowable
            .filter { it !is PlaybackInitResult.Loading }
            .firstOrError()
            .map { result ->
                when (result) {
                    is PlaybackInitResult.Success -> result.playbackData
                    is PlaybackInitResult.Error -> throw result.error
                    PlaybackInitResult.Loading -> error("filtered out")
                }
            }
    }
}
