package com.privoza.delta.videoplayer.videosession

import com.privoza.delta.common.navigation.NavigationOrigin

/** The update steps VideoSessionRepository applies to its set of sessions. */
typealias VideoSessionUpdate = Set<VideoSession>.() -> Set<VideoSession>

/** The session that activeVideoSession shows: the first flagged active, else the first. */
internal fun Set<VideoSession>.activeSession(): VideoSession? = firstOrNull { it.isActive } ?: firstOrNull()

/** A new request becomes the active session; a request for the same id replaces the old one. */
private fun Set<VideoSession>.addActive(session: VideoSession): Set<VideoSession> =
    filterNot { it.id == session.id }.map { it.withActive(false) }.toSet() + session

/** A requested video waits as pending until the policies decide where it plays. */
class RequestPlaybackUpdate(
    private val videoItem: Video,
    private val playbackOptions: PlaybackOptions
) : VideoSessionUpdate {
    override fun invoke(sessions: Set<VideoSession>) = sessions.addActive(VideoSession.PendingVideo(videoItem, playbackOptions))
}

/** A video asked for by URL waits until its item is fetched. */
class RequestPlaybackUrlUpdate(
    private val videoUrl: String,
    private val playbackOptions: PlaybackOptions
) : VideoSessionUpdate {
    override fun invoke(sessions: Set<VideoSession>) = sessions.addActive(VideoSession.FetchVideoItem(videoUrl, playbackOptions))
}

/** Puts the new state of a session in the place of the session with its id; an unknown id adds nothing. */
class UpdateVideoSessionUpdate(private val newSession: VideoSession.HasVideoItem) : VideoSessionUpdate {
    override fun invoke(sessions: Set<VideoSession>) =
        sessions.map { if (it.id == newSession.id) newSession.withActive(it.isActive) else it }.toSet()
}

class CancelVideoSessionsByIdsUpdate(private val idsToRemove: Array<out String>) : VideoSessionUpdate {
    override fun invoke(sessions: Set<VideoSession>) = sessions.filterNot { it.id in idsToRemove }.toSet()
}

class CancelVideoSessionsByOriginUpdate(private val origin: NavigationOrigin) : VideoSessionUpdate {
    override fun invoke(sessions: Set<VideoSession>) = sessions.filterNot { it.navigationOrigin() == origin }.toSet()

    private fun VideoSession.navigationOrigin(): NavigationOrigin? = when (this) {
        is VideoSession.HasVideoItem -> playbackOptions.navigationOrigin
        is VideoSession.FetchVideoItem -> playbackOptions.navigationOrigin
        is VideoSession.PlayOfflineVideo -> playbackOptions.navigationOrigin
        VideoSession.Empty -> null
    }
}

class CancelVideoSessionsByClassUpdate<T : VideoSession>(private val clazz: Class<T>) : VideoSessionUpdate {
    override fun invoke(sessions: Set<VideoSession>) = sessions.filterNot { clazz.isInstance(it) }.toSet()
}

object CancelActiveVideoSessionUpdate : VideoSessionUpdate {
    override fun invoke(sessions: Set<VideoSession>): Set<VideoSession> {
        val active = sessions.activeSession() ?: return sessions
        return sessions - active
    }
}

/** The video playing in the active session starts again at position 0. */
object StartFromBeginningUpdate : VideoSessionUpdate {
    override fun invoke(sessions: Set<VideoSession>): Set<VideoSession> {
        val active = sessions.activeSession()
        return sessions.map {
            when {
                it !== active -> it
                it is VideoSession.PlayVideo -> it.copy(playbackOptions = it.playbackOptions.copy(startPosition = 0))
                it is VideoSession.PlayOfflineVideo -> it.copy(playbackOptions = it.playbackOptions.copy(startPosition = 0))
                else -> it
            }
        }.toSet()
    }
}
