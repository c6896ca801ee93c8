/*
 * Drives a two-stage media load for a FoxPlayer. First it resolves a metadata configuration from a
 * MediaMetadataLoader and fetches metadata. Then it hands the resulting StreamMedia to a
 * MediaPlaybackLoader. The caller supplies dispatch lambdas that are invoked at each stage
 * (loading, loaded, error, playback loading), so the coordinator keeps no state beyond the player
 * it forwards. Control runs from loadMediaMetadata through loadMetadata into an anonymous
 * completion listener, whose success path calls loadMediaPlayback. A legacy flag read from
 * MpfFeatureFlagService selects between the Context-less and Context-taking overloads of both
 * loader calls.
 */
package com.valroto.android.video.player

import android.content.Context
import android.util.Log

import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_LIVE
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_LIVE_RESTART
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_VOD
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_VOD_SPORTSCLIP
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.args.StreamMedia.MediaType
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import com.valroto.android.video.player.loaders.MediaMetadataLoader.OnMediaMetadataLoadCompleteListener
import com.valroto.android.video.player.loaders.MediaPlaybackLoader

/**
 * Only foxPlayer is held; it is passed through to the playback loader so that loader can act on
 * the player once the media is resolved.
 */
class FoxPlayerLoadingCoordinator (
    private val foxPlayer: FoxPlayer
) {

    /**
     * Executes the media loading flow and triggers the appropriate callbacks.
     */
    fun loadMediaMetadata(
        context: Context,
        mediaMetadataLoader: MediaMetadataLoader?,
        mediaPlaybackLoader: MediaPlaybackLoader?,
        mediaType: MediaType,
        fromRestart: Boolean,
        isErrorRetry: Boolean,
        dispatchMetadataLoading: (MediaMetadataLoader.Configuration) -> Unit,
        dispatchMetadataLoaded: (StreamMedia, MediaMetadataLoader.Configuration) -> Unit,
        dispatchMetadataError: (Long, String, Boolean) -> Unit,
        dispatchLiveAssetMetadataError: (Long, String, Boolean) -> Unit,
        dispatchPlaybackLoading: (StreamMedia, Boolean) -> Unit
    ) {
        // Both loaders must be non-null before anything is dispatched. If either is missing, only
        // a warning is logged and no dispatch lambda is called.
        if (mediaMetadataLoader != null) {
            if (mediaPlaybackLoader != null) {
                // The configuration is taken from the loader (the legacy form converted first,
                // otherwise the new form), then its stream type is overwritten from mediaType and
                // fromRestart. A null at either step falls through to the warning below.
                val metadataConfig = getMetadataConfigFromLoader(mediaMetadataLoader)?.let {
                    updateStreamType(it, mediaType, fromRestart)
                }

                // The loading callback runs before the metadata request is issued, so listeners
                // see it even when the request later fails.
                metadataConfig?.let {
                    // Step 1. Dispatch Metadata Loading callback
                    dispatchMetadataLoading(it)

                    // Step 2. Load Metadata and playback mediaSource
                    loadMetadata(
                        context,
                        mediaMetadataLoader,
                        mediaPlaybackLoader,
                        it,
                        mediaType,
                        fromRestart,
                        isErrorRetry,
                        dispatchMetadataLoaded,
                        dispatchMetadataError,
                        dispatchLiveAssetMetadataError,
                        dispatchPlaybackLoading
                    )
                } ?: run {
                    Log.w(
                        "AndroidMPF",
                        "FoxPlayerCoordinator::loadMediaMetadata => ERROR: No metadata configuration was provided"
                    )
                }
            } else {
                Log.w(
                    "AndroidMPF",
                    "FoxPlayerCoordinator::loadMediaMetadata => MediaPlaybackLoader is null"
                )
            }
        } else {
            Log.w(
                "AndroidMPF",
                "FoxPlayerCoordinator::loadMediaMetadata => MediaMetadataLoader is null"
            )
        }
    }

    /**
     * Besides being the final step of the metadata listener, this is public and can be called
     * directly with an already loaded StreamMedia. The loading callback fires before the loader is
     * invoked.
     */
    fun loadMediaPlayback(
        context: Context,
        mediaPlaybackLoader: MediaPlaybackLoader?,
        streamMedia: StreamMedia,
        fromRestart: Boolean,
        dispatchPlaybackLoading: (StreamMedia, Boolean) -> Unit
    ) {
        if (mediaPlaybackLoader != null) {
            // Dispatch playback loading callback
            dispatchPlaybackLoading(streamMedia, fromRestart)

            // The flag is read on every call, so a change takes effect on the next load; only the
            // non-legacy overload receives the Context.
            if (MpfFeatureFlagService.isAfp1322LegacyEnabled(context)) {
                Log.d("AndroidMPF", "MpfFeatureFlagService.isAfp1322LegacyEnabled -> TRUE -> Using LEGACY mode")
                mediaPlaybackLoader.loadMediaPlayback(streamMedia, fromRestart, foxPlayer)

            } else {
                Log.d("AndroidMPF", "MpfFeatureFlagService.isAfp1322LegacyEnabled -> FALSE -> Using NEW mode")
                mediaPlaybackLoader.loadMediaPlayback(context, streamMedia, fromRestart, foxPlayer)
            }
        } else {
            Log.w(
                "AndroidMPF",
                "FoxPlayerCoordinator::loadMediaPlayback => MediaPlaybackLoader is null"
            )
        }
    }

    /**
     * Both branches build an identical listener and differ only in whether the loader overload
     * receives the Context.
     */
    private fun loadMetadata(
        context: Context,
        metadataLoader: MediaMetadataLoader,
        mediaPlaybackLoader: MediaPlaybackLoader,
        configuration: MediaMetadataLoader.Configuration,
        mediaType: MediaType,
        fromRestart: Boolean,
        isErrorRetry: Boolean,
        dispatchMetadataLoaded: (StreamMedia, MediaMetadataLoader.Configuration) -> Unit,
        dispatchMetadataError: (Long, String, Boolean) -> Unit,
        dispatchLiveAssetMetadataError: (Long, String, Boolean) -> Unit,
        dispatchPlaybackLoading: (StreamMedia, Boolean) -> Unit
    ) {

        if (MpfFeatureFlagService.isAfp1322LegacyEnabled(context)) {
            Log.d("AndroidMPF", "MpfFeatureFlagService.isAfp1322LegacyEnabled -> TRUE -> Using LEGACY mode")
            metadataLoader.loadMediaMetadata(
                configuration,
                onMediaMetadataLoadCompleteListener(
                    context,
                    configuration,
                    mediaPlaybackLoader,
                    mediaType,
                    fromRestart,
                    isErrorRetry,
                    dispatchMetadataLoaded,
                    dispatchMetadataError,
                    dispatchLiveAssetMetadataError,
                    dispatchPlaybackLoading
                )
            )
        } else {
            Log.d("AndroidMPF", "MpfFeatureFlagService.isAfp1322LegacyEnabled -> FALSE -> Using NEW mode")
            metadataLoader.loadMediaMetadata(
                context,
                configuration,
                onMediaMetadataLoadCompleteListener(
                    context,
                    configuration,
                    mediaPlaybackLoader,
                    mediaType,
                    fromRestart,
                    isErrorRetry,
                    dispatchMetadataLoaded,
                    dispatchMetadataError,
                    dispatchLiveAssetMetadataError,
                    dispatchPlaybackLoading
                )
            )
        }
    }

    /**
     * Builds the callback that completes the flow. It captures every argument, so each instance
     * belongs to one load request and carries that request's retry, restart and media-type values.
     */
    private fun onMediaMetadataLoadCompleteListener(
        context: Context,
        metadataConfiguration: MediaMetadataLoader.Configuration,
        mediaPlaybackLoader: MediaPlaybackLoader,
        mediaType: MediaType,
        fromRestart: Boolean,
        isErrorRetry: Boolean,
        dispatchMetadataLoaded: (StreamMedia, MediaMetadataLoader.Configuration) -> Unit,
        dispatchMetadataError: (Long, String, Boolean) -> Unit,
        dispatchLiveAssetMetadataError: (Long, String, Boolean) -> Unit,
        dispatchPlaybackLoading: (StreamMedia, Boolean) -> Unit
    ): OnMediaMetadataLoadCompleteListener = object : OnMediaMetadataLoadCompleteListener {
        override fun onMediaMetadataLoadSuccess(streamMedia: StreamMedia) {
            // The retry flag is set on the StreamMedia before any dispatch, so both the loaded
            // callback and the playback loader see it.
            streamMedia.apply { isRetry = isErrorRetry }

            // Dispatch Media Metadata loaded callback
            dispatchMetadataLoaded(streamMedia, metadataConfiguration)

            // Step 3. Execute loadMediaPlayback()
            loadMediaPlayback(
                context,
                mediaPlaybackLoader,
                streamMedia,
                fromRestart,
                dispatchPlaybackLoading
            )
        }

        override fun onMediaMetadataLoadFailure(
            errorCode: Int,
            error: String,
            isFatal: Boolean,
            throwable: Throwable?
        ) {
            // The loader reports an Int code, which is widened to Long to match both error
            // lambdas.
            val code = errorCode.toLong()
            dispatchMetadataError(code, error, isFatal)

            // For Live and LiveRestart the generic error callback fires first, then the live-asset
            // one; VideoOnDemand failures reach only the generic callback.
            if (mediaType == MediaType.Live || mediaType == MediaType.LiveRestart) {
                dispatchLiveAssetMetadataError(code, error, isFatal)
            }
        }

    }


    /**
     * Prefers the legacy mediaMetadataLoaderConfiguration and converts it. If that is absent, it
     * returns metadataLoaderConfiguration as is. If neither is set, it logs an error and returns
     * null.
     */
    private fun getMetadataConfigFromLoader(
        mediaMetadataLoader: MediaMetadataLoader
    ): MediaMetadataLoader.Configuration? {
        return mediaMetadataLoader.mediaMetadataLoaderConfiguration?.let {
            createMetadataConfigFromLegacy(it)

        } ?: run {
            mediaMetadataLoader.metadataLoaderConfiguration?.let {
                it
            } ?: run {
                Log.e(
                    "AndroidMPF",
                    "ERROR: FoxPlayerCoordinator::getMetadataConfigFromLoader() => No metadata configuration was provided"
                )
                null
            }
        }
    }

    private fun createMetadataConfigFromLegacy(
        legacyConfig: MediaMetadataLoaderConfiguration
    ): MediaMetadataLoader.Configuration {
        // The safe-call chains turn any missing provider section into a null builder argument
        // instead of throwing.
        val provider = MediaMetadataLoader.Configuration.Provider.Builder(
            legacyConfig.provider?.dmp?.kuid,
            legacyConfig.provider?.dmp?.seg,
            legacyConfig.provider?.freewheel?.did,
            legacyConfig.provider?.vdms?.rays
        ).build()

        // Maps each legacy stream type to the same-named new constant; any other value becomes
        // UNKNOWN.
        val streamType = when (legacyConfig.streamType) {
            STREAM_TYPE_VOD -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD
            STREAM_TYPE_VOD_SPORTSCLIP -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD_SPORTSCLIP
            STREAM_TYPE_LIVE -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE
            STREAM_TYPE_LIVE_RESTART -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART
            else -> MediaMetadataLoader.Configuration.StreamType.UNKNOWN
        }

        // Arguments are positional, so their order must match the Configuration constructor:
        // screen URL, playlist, provider, site section, stream id, stream type.
        return MediaMetadataLoader.Configuration(
            legacyConfig.playerScreenUrl,
            legacyConfig.playlist,
            provider,
            legacyConfig.siteSection,
            legacyConfig.streamId,
            streamType
        )
    }


    /**
     * Mutates the given configuration in place and returns the same instance. Example: Live with
     * fromRestart true gives STREAM_TYPE_LIVE_RESTART, and Live with fromRestart false gives
     * STREAM_TYPE_LIVE. VideoOnDemand leaves the loader's type untouched, so a VOD or sportsclip
     * type set by the loader survives.
     */
    private fun updateStreamType(
        metadataConfig: MediaMetadataLoader.Configuration? = null,
        mediaType: MediaType,
        fromRestart: Boolean
    ): MediaMetadataLoader.Configuration? {

        // LiveRestart always counts as a restart; Live counts only when fromRestart is true.
        val isLiveRestart =
            (mediaType == MediaType.LiveRestart) || (mediaType == MediaType.Live && fromRestart)

        return metadataConfig?.let {
            // Every media type other than VideoOnDemand gets a live stream type here.
            if (mediaType != MediaType.VideoOnDemand) {
                if (isLiveRestart) {
                    it.streamType =
                        MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART
                } else {
                    it.streamType = MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE
                }
            }

            it
        } ?: run {
            Log.e(
                "AndroidMPF",
                "ERROR: FoxPlayerCoordinator::updateStreamType() => No metadata configuration was provided"
            )
            null
        }
    }

}
