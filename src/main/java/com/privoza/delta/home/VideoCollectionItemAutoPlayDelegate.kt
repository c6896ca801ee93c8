/*
 * Produces the auto-play configuration for a video collection item as a Maybe. Items not flagged
 * for auto-play content use their landscape teaser directly. Flagged items start an online
 * playback request and turn the first successful init result into a configuration with its play
 * URL and a content-type label.
 */
package com.privoza.delta.home

import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import com.privoza.delta.videoplayer.playback.model.PlaybackInitResult
import com.privoza.delta.videoplayer.playback.repository.NetworkPlaybackInitDataRepositoryProvider
import io.reactivex.Maybe

class VideoCollectionItemAutoPlayDelegate(private val item: VideoCollectionItem,
                                          private val playbackTypeWithDataProvider: PlaybackTypeWithDataProvider
) : AutoPlayDelegate {

    override val autoPlayConfiguration: Maybe<AutoPlayConfiguration>
        get() {
            if (!item.autoPlayContent) {
                val landscape = item.autoPlayVideo?.landscape
                return if (landscape != null) {
                    Maybe.just(AutoPlayConfiguration(landscape, true, false, "teaser video"))
                } else {
                    Maybe.empty()
                }
            }
            val repo = NetworkPlaybackInitDataRepositoryProvider.getRepo()

            // The request is fired as soon as the property is read, before anyone subscribes to
            // the returned Maybe.
            repo.startOnlineVideoRequest(playbackTypeWithDataProvider.playbackTypeWithData)
            // Non-success results are skipped and only the first Success is used; if the stream
            // ends without one, the Maybe completes empty.
            return repo
                    .playbackResultFlowable
                    .filter { it is PlaybackInitResult.Success }
                    .firstElement()
                    .cast(PlaybackInitResult.Success::class.java)
                    .map {
                        // Live is checked before clip, so an item that reports both is labelled
                        // live video.
                        val autoPlayContentType = when {
                            it.playbackData.videoItem.isLive() -> "live video"
                            it.playbackData.videoItem.isVideoTypeClip() -> "autoplay video"
                            else -> "static image"
                        }
                        autoPlayContentType to it.playbackData.preplayResponse.preplayResponse.playURL
                    }
                    .map { (autoPlayLabel, autoPlayUrl) ->
                        AutoPlayConfiguration(
                                autoPlayUrl,
                                false,
                                true,
                                autoPlayLabel
                        )
                    }
        }
}
