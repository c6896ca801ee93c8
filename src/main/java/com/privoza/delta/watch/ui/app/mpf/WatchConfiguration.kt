package com.privoza.delta.watch.ui.app.mpf

import com.privoza.delta.common.navigation.NavigationOrigin
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.privoza.delta.videoplayer.videosession.Video as SessionVideo

/**
 * What the watch screen is asked to play: a video of the catalogue, or a playback given by its
 * type and data (a downloaded asset), with where the request came from and how it starts.
 */
sealed class WatchConfiguration {
    abstract val navigationOrigin: NavigationOrigin
    abstract val isAutoPlay: Boolean
    abstract val isFoxLocalChannelContent: Boolean

    data class Video(
        override val navigationOrigin: NavigationOrigin,
        override val isAutoPlay: Boolean,
        override val isFoxLocalChannelContent: Boolean,
        val video: SessionVideo
    ) : WatchConfiguration()

    data class Playback(
        override val navigationOrigin: NavigationOrigin,
        override val isAutoPlay: Boolean,
        override val isFoxLocalChannelContent: Boolean,
        val playback: PlaybackTypeWithData
    ) : WatchConfiguration()
}
