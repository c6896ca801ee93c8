package com.privoza.delta.videoplayer.videosession

import com.valroto.android.video.player.args.StreamMedia

/**
 * One request to play a video, in the step it has reached. VideoSessionRepository holds every
 * session; the policies move them on (pending -> play, unauthenticated -> refetch, ...) and
 * activeVideoSession shows the one flagged active.
 */
sealed class VideoSession {
    /** The id that cancelVideoSessions(ids) and updateVideoSession match sessions by. */
    abstract val id: String
    abstract val isActive: Boolean

    /** This session with its active flag set to [active]. */
    abstract fun withActive(active: Boolean): VideoSession

    /** No session at all: what activeVideoSession shows while the set is empty. */
    object Empty : VideoSession() {
        override val id: String = ""
        override val isActive: Boolean = false
        override fun withActive(active: Boolean): VideoSession = this
    }

    /** A session for a known video item. */
    sealed class HasVideoItem : VideoSession() {
        abstract val videoItem: Video
        abstract val playbackOptions: PlaybackOptions
        override val id: String get() = videoItem.id
        open val shouldPlayOnBelsario: Boolean get() = false

        override fun withActive(active: Boolean): HasVideoItem = when (this) {
            is PendingVideo -> copy(isActive = active)
            is PlayVideo -> copy(isActive = active)
            is Unauthenticated -> copy(isActive = active)
            is RefetchVideoItem -> copy(isActive = active)
            is ResumeUpsell -> copy(isActive = active)
            is RequestBelsario -> copy(isActive = active)
            is PlayOnBelsario -> copy(isActive = active)
        }
    }

    /** A video asked for only by its player screen URL: its item is still to be fetched. */
    data class FetchVideoItem(val videoUrl: String, val playbackOptions: PlaybackOptions, override val isActive: Boolean = true) : VideoSession() {
        override val id: String get() = videoUrl
        override fun withActive(active: Boolean) = copy(isActive = active)
    }

    /** A requested video waiting for its route (play, sign in, upsell, cast) to be decided. */
    data class PendingVideo(override val videoItem: Video, override val playbackOptions: PlaybackOptions, override val isActive: Boolean = true) : HasVideoItem() {
        constructor(session: HasVideoItem) : this(session.videoItem, session.playbackOptions, session.isActive)
    }

    /** The video plays on this device. */
    data class PlayVideo(override val videoItem: Video, override val playbackOptions: PlaybackOptions, override val isActive: Boolean = true) : HasVideoItem()

    /** The video needs a TV provider sign-in first. */
    data class Unauthenticated(override val videoItem: Video, override val playbackOptions: PlaybackOptions, override val isActive: Boolean = true) : HasVideoItem()

    /** After sign-in: the item's entitlement is fetched again before the video goes on. */
    data class RefetchVideoItem(override val videoItem: Video, override val playbackOptions: PlaybackOptions, override val isActive: Boolean = true) : HasVideoItem() {
        constructor(session: Unauthenticated) : this(session.videoItem, session.playbackOptions, session.isActive)
    }

    /** The video needs a registered account: it resumes once the viewer registers. */
    data class ResumeUpsell(override val videoItem: Video, override val playbackOptions: PlaybackOptions, override val isActive: Boolean = true) : HasVideoItem()

    /** The video is to play on a connected Belsario screen: its media is still to be loaded. */
    data class RequestBelsario(override val videoItem: Video, override val playbackOptions: PlaybackOptions, override val isActive: Boolean = true) : HasVideoItem() {
        override val shouldPlayOnBelsario: Boolean get() = true

        fun withStreamMedia(streamMedia: StreamMedia) = PlayOnBelsario(videoItem, playbackOptions, streamMedia, isActive)
    }

    /** The video plays on a connected Belsario screen. */
    data class PlayOnBelsario(
        override val videoItem: Video,
        override val playbackOptions: PlaybackOptions,
        val streamMedia: StreamMedia,
        override val isActive: Boolean = true
    ) : HasVideoItem() {
        override val shouldPlayOnBelsario: Boolean get() = true
    }

    /** A downloaded video, played from the device by its asset id. */
    data class PlayOfflineVideo(
        val assetId: String,
        val playbackOptions: PlaybackOptions,
        override val isActive: Boolean = true
    ) : VideoSession() {
        override val id: String get() = assetId
        override fun withActive(active: Boolean) = copy(isActive = active)
    }
}
