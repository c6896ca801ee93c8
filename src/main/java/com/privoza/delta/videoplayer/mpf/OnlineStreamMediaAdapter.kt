/*
 * adapt turns a playback request into a Single of StreamMedia. On subscription it builds a loader
 * configuration, hands it to mediaLoader.loadMediaMetadata and flattens that Single. Because the
 * building happens inside fromCallable, a request without a stream id fails the Single with
 * require's IllegalArgumentException instead of throwing from adapt.
 */
package com.privoza.delta.videoplayer.mpf

import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Single
import javax.inject.Provider

/**
 * Loads the media of a stream from the metadata service. Each request starts from a fresh
 * configuration builder, which carries the device and account settings.
 */
class OnlineStreamMediaAdapter(
    private val mediaLoader: ParcelableMediaMetadataLoader,
    private val configurationBuilder: Provider<MediaMetadataLoaderConfiguration.Builder>
) : StreamMediaAdapter {

    /**
     * Nothing runs before subscription, and each subscription builds a new configuration and
     * starts a new load.
     */
    override fun adapt(playback: PlaybackTypeWithData): Single<StreamMedia> =
        Single.fromCallable { configurationFor(playback) }
            .flatMap { mediaLoader.loadMediaMetadata(it) }

    /**
     * Throws for a request that names no stream (e.g. Empty), so the Single fails.
     */
    private fun configurationFor(playback: PlaybackTypeWithData): MediaMetadataLoaderConfiguration {
        val streamId = playback.id
        require(!streamId.isNullOrEmpty()) { "The playback request names no stream: $playback" }
        val builder = configurationBuilder.get()
            .streamId(streamId)
            .streamType(streamTypeOf(playback))
        // The player screen URL is set only when the request prefers one; otherwise the builder
        // keeps its own value.
        playback.preferredPlayerScreenUrl?.let { builder.playerScreenUrl(it) }
        return builder.build()
    }

    /**
     * An AuthPrompt wraps another request and takes that request's type, recursing through nested
     * prompts; e.g. an AuthPrompt around LiveEdge gives STREAM_TYPE_LIVE. Any other kind of
     * request maps to UNKNOWN.
     */
    private fun streamTypeOf(playback: PlaybackTypeWithData): MediaMetadataLoaderConfiguration.StreamType =
        when (playback) {
            is PlaybackTypeWithData.AuthPrompt -> streamTypeOf(playback.playbackTypeWithData)
            is PlaybackTypeWithData.OnDemand -> MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_VOD
            is PlaybackTypeWithData.LiveRestart -> MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_LIVE_RESTART
            is PlaybackTypeWithData.LiveEdge -> MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_LIVE
            else -> MediaMetadataLoaderConfiguration.StreamType.UNKNOWN
        }
}
