/*
 * Keeps every video session as an immutable set in one BehaviorRelay shared at application scope,
 * and all observers read from it. Most mutations pass an update object to updateValue on the
 * relay, while offline playback replaces the set outright. The active session is derived from the
 * set on every emission. Saving writes the active session's Video and PlaybackOptions into a
 * Bundle under two fixed keys, and getSessionState reads them back.
 */
package com.privoza.delta.videoplayer.videosession

import android.os.Bundle

import androidx.core.os.bundleOf

import com.privoza.delta.common.navigation.NavigationOrigin
import com.privoza.delta.common.util.updateValue
import com.privoza.delta.inject.ApplicationScope
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable

import javax.inject.Inject

@ApplicationScope
class VideoSessionRepository @Inject constructor() : VideoSessionInteractor {

    /**
     * Seeded with an empty set so new subscribers, and blockingFirst in saveSessionState, get a
     * value at once instead of waiting.
     */
    private val stateRelay: BehaviorRelay<Set<VideoSession>> = BehaviorRelay.createDefault(emptySet())

    companion object {
        const val VIDEO_ITEM_STATE = "videoItemState"
        const val PLAYBACK_OPTIONS_STATE = "playbackOptionsState"
    }

    /**
     * Chooses the first session flagged active, else the first in the set, else Empty: {A
     * inactive, B active} gives B, {A inactive} gives A, and {} gives Empty; distinctUntilChanged
     * drops emissions when a set change leaves this choice the same.
     */
    override val activeVideoSession: Observable<VideoSession> = stateRelay.map { sessions ->
        sessions.firstOrNull { it.isActive }
            ?: sessions.firstOrNull()
            ?: VideoSession.Empty
    }.distinctUntilChanged()

    override val allVideoSessions: Observable<Set<VideoSession>> = stateRelay.distinctUntilChanged()

    override fun getSessionState(savedInstanceState: Bundle?): Pair<Video?, PlaybackOptions?> {
        // A null bundle or a missing key yields null for that half of the pair.
        val videoItem = savedInstanceState?.get(VIDEO_ITEM_STATE) as Video?
        val playbackOptions = savedInstanceState?.get(PLAYBACK_OPTIONS_STATE) as PlaybackOptions?
        return Pair(videoItem, playbackOptions)
    }

    override fun saveSessionState(savedInstanceState: Bundle?) {
        // Does not wait, because the relay always holds a current set.
        val videoSession = activeVideoSession.blockingFirst()
        // Only sessions carrying a video item are saved, and a null bundle makes this a no-op.
        if (videoSession is VideoSession.HasVideoItem && savedInstanceState != null) {
            savedInstanceState.putAll(
                bundleOf(
                    VIDEO_ITEM_STATE to videoSession.videoItem,
                    PLAYBACK_OPTIONS_STATE to videoSession.playbackOptions
                )
            )
        }
    }

    override fun requestPlayback(videoItem: Video, playbackOptions: PlaybackOptions) {
        stateRelay.updateValue(RequestPlaybackUpdate(videoItem, playbackOptions))
    }

    override fun requestPlayback(
        videoUrl: String,
        playbackOptions: PlaybackOptions
    ) {
        stateRelay.updateValue(RequestPlaybackUrlUpdate(videoUrl, playbackOptions))
    }

    override fun requestPlayback(videoSession: VideoSession.PlayOfflineVideo) {
        // Discards all other sessions, leaving the offline session as the only member.
        stateRelay.accept(setOf(videoSession))
    }

    override fun updateVideoSession(newSession: VideoSession.HasVideoItem) {
        stateRelay.updateValue(UpdateVideoSessionUpdate(newSession))
    }

    override fun cancelVideoSessions(vararg idsToRemove: String) {
        // An empty id list returns early, so the relay emits nothing.
        if (idsToRemove.isEmpty()) return
        stateRelay.updateValue(CancelVideoSessionsByIdsUpdate(idsToRemove))
    }

    override fun cancelVideoSessions(origin: NavigationOrigin) {
        stateRelay.updateValue(CancelVideoSessionsByOriginUpdate(origin))
    }

    override fun <T : VideoSession> cancelVideoSessions(clazz: Class<T>) {
        stateRelay.updateValue(CancelVideoSessionsByClassUpdate(clazz))
    }

    override fun cancelActiveVideoSession() {
        stateRelay.updateValue(CancelActiveVideoSessionUpdate)
    }

    override fun startFromBeginning() {
        stateRelay.updateValue(StartFromBeginningUpdate)
    }
}
