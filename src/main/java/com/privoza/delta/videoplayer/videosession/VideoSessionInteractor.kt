/*
 * The contract for tracking video playback sessions: callers observe the active session or the
 * whole set, request playback from a network item, a Video, a URL or an offline session, then
 * update, cancel or rewind sessions. The Video overload is the one the default VideoItem overload
 * funnels into, and the Bundle pair saves and restores the active session across recreation.
 */
package com.privoza.delta.videoplayer.videosession

import android.os.Bundle

import com.privoza.delta.common.navigation.NavigationOrigin
import com.privoza.delta.network.model.shared.item.VideoItem

import io.reactivex.Observable

interface VideoSessionInteractor {
    val activeVideoSession: Observable<VideoSession>
    val allVideoSessions: Observable<Set<VideoSession>>

    fun requestPlayback(
        videoItem: VideoItem,
        playbackOptions: PlaybackOptions = PlaybackOptions()
    ) {
        // Converts the network item with Video(videoItem) and delegates to the Video overload; a
        // start position such as 5000 is kept unchanged, so only 0 consults getBookmarkPosition().
        requestPlayback(
            videoItem = Video(videoItem),
            playbackOptions = playbackOptions.copy(
                // a start position of 0 falls back to the item's bookmark
                startPosition = playbackOptions.startPosition.takeIf { it != 0L } ?: videoItem.getBookmarkPosition()
            )
        )
    }

    fun requestPlayback(
        videoItem: Video,
        playbackOptions: PlaybackOptions = PlaybackOptions()
    )

    fun requestPlayback(videoUrl: String, playbackOptions: PlaybackOptions = PlaybackOptions())

    fun requestPlayback(videoSession: VideoSession.PlayOfflineVideo)

    fun updateVideoSession(newSession: VideoSession.HasVideoItem)

    fun cancelVideoSessions(vararg idsToRemove: String)

    fun cancelVideoSessions(origin: NavigationOrigin)

    fun <T : VideoSession> cancelVideoSessions(clazz: Class<T>)

    fun cancelActiveVideoSession()

    fun startFromBeginning()

    /**
     * Either half of the pair may be null when nothing was saved under its key.
     */
    fun getSessionState(savedInstanceState: Bundle?): Pair<Video?, PlaybackOptions?>

    fun saveSessionState(savedInstanceState: Bundle?)
}
