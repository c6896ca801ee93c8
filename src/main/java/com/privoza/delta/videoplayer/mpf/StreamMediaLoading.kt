package com.privoza.delta.videoplayer.mpf

import com.privoza.delta.common.FrontDoor
import com.privoza.delta.videoplayer.videosession.Video
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import io.reactivex.Single
import java.io.IOException

/**
 * The loader's callback as a Single: the media on success, else the loader's throwable or an
 * IOException with its error code and message.
 */
fun MediaMetadataLoader.loadMediaMetadata(configuration: MediaMetadataLoaderConfiguration): Single<StreamMedia> =
    Single.create { emitter ->
        loadMediaMetadata(configuration, object : MediaMetadataLoader.OnMediaMetadataLoadCompleteListener {
            override fun onMediaMetadataLoadSuccess(streamMedia: StreamMedia) {
                emitter.onSuccess(streamMedia)
            }

            override fun onMediaMetadataLoadFailure(errorCode: Int, error: String, isFatal: Boolean, throwable: Throwable?) {
                emitter.tryOnError(throwable ?: IOException("Media metadata load failed ($errorCode): $error"))
            }
        })
    }

/**
 * Asks for the media of a session's video: by its id, live or on demand, at its player screen URL
 * when it has one.
 */
fun MediaMetadataLoaderConfiguration.Builder.withVideoItem(video: Video): MediaMetadataLoaderConfiguration.Builder {
    streamId(video.id)
    streamType(if (video.isLive) MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_LIVE else MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_VOD)
    (if (video.isLive) video.livePlayerScreenUrl else video.playerScreenUrl).takeIf { it.isNotEmpty() }?.let { playerScreenUrl(it) }
    return this
}

/**
 * Live and live-restart streams are live; on-demand and the rest are not.
 */
fun StreamMedia.isLive(): Boolean =
    mediaType == StreamMedia.MediaType.Live || mediaType == StreamMedia.MediaType.LiveRestart

/**
 * Whether the stream sits behind sign-in: live-now streams check requiresAuthLive, others
 * requiresAuth, and requiresMVPDAuth gates either way. Behind the subscription front door every
 * stream is gated.
 */
fun StreamMedia.isGated(frontDoor: FrontDoor): Boolean =
    frontDoor == FrontDoor.FOXNATION ||
        (if (isLiveNow()) requiresAuthLive else requiresAuth) || requiresMVPDAuth
