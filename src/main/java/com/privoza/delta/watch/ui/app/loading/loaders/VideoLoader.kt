package com.privoza.delta.watch.ui.app.loading.loaders

import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.watch.ui.app.loading.VideoLoadingStrategy
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Single

/**
 * Finds the video a [VideoLoadingStrategy] names: as the playback to start, or as the item.
 * A loader fails for a strategy it doesn't handle.
 */
interface VideoLoader {
    fun loadPlaybackTypeWithData(strategy: VideoLoadingStrategy): Single<PlaybackTypeWithData>

    fun loadVideo(strategy: VideoLoadingStrategy): Single<VideoItem>
}
