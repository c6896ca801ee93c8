/*
 * Offers helpers for callers outside the player. One returns the cloud configuration held by the
 * app initializer. The other builds an ExoPlayer MediaSource, where a feature flag can replace the
 * caller's manifest URL with a fixed test-stream URL carrying the StreamMedia's gamStreamId.
 */
package com.valroto.android.video.player

import android.content.Context
import android.util.Log

import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.initializer.FoxPlayerAppInitializer
import com.valroto.android.video.player.initializer.cloudconfig.CloudConfigBody
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.MediaSource

// Handles utility functions for public usage
class FoxPlayerUtils {
    /**
     * Reads cloudConfig from FoxPlayerAppInitializer.FoxPlayerApp on each call rather than caching
     * it.
     */
    fun getInitializerConfigBody(): CloudConfigBody = FoxPlayerAppInitializer.FoxPlayerApp.cloudConfig

    fun getMediaSource(
        context: Context,
        dataSourceFactory: OkHttpDataSource.Factory,
        streamMedia: StreamMedia,
        manifestUrl: String): MediaSource {
        val imaFeatureFlagItem = MpfFeatureFlagService.useImaTestStream(context)
        // This local manifestUrl shadows the parameter. With the test-stream flag on, the passed
        // URL is ignored in favour of a test URL; otherwise the parameter passes through
        // unchanged.
        val manifestUrl = if (imaFeatureFlagItem.useImaTestStream) {
            val streamID = streamMedia.gamStreamId
            val newUrl =
                when (imaFeatureFlagItem.testStreamProvider) {
                    MpfFeatureFlagService.ImaTestStreamProvider.FOX -> {
                        "https://content.uplynk.com/channel/a6e359a90cbb414c85c02ac38384d827.m3u8?ad=gam_prod&gamstreamid=${streamID}"

                    }
                    MpfFeatureFlagService.ImaTestStreamProvider.GOOGLE -> {
                        "https://encodersim.sandbox.google.com/masterPlaylist/9c654d63-5373-4673-8c8d-6d92b66b9d46/master.m3u8?gen-seg-redirect=true&network=51636543&event=google-sample&pids=devrel4628000,devrel896000,devrel3528000,devrel1428000,devrel2628000,devrel1928000&seg-host=dai.google.com&stream_id=${streamID}"
                    }
                }
            Log.w("DEBUG_MPF_ANDROID_IMA", "Manifest URL: ${newUrl}")
            newUrl
        }
        else manifestUrl
        // The URL passed on is the shadowing local, which is not necessarily the caller's.
        return FoxMediaSource.BuildMediaSource(dataSourceFactory, streamMedia, manifestUrl)
    }

}
