/*
 * Turns a downloaded-video playback request into player fragment parameters for local playback.
 * `adapt` builds on `fetchOfflineStreamMedia`, which looks up the stored asset for watch or resume
 * download requests. It rebuilds the request around the asset's local location and fills a stream
 * media builder with that URL plus the asset's series, title and description. If the result has a
 * non-empty player screen URL, it goes into a parameters builder with fixed UI switches and a
 * loader that reports success at once. The caller's configure block runs last.
 */
package com.privoza.delta.videoplayer.mpf

import android.content.Context
import android.os.Parcel
import android.util.Log
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.FileAsset
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.SegmentedAsset
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.loaders.MediaPlaybackLoader
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Single
import java.net.MalformedURLException

/**
 * Creates [DefaultPlayerFragmentParameters] for MPF to play offline/downloaded assets.
 */
class OfflinePlaybackParametersAdapter(
    private val parametersBuilderFactory: DefaultPlayerFragmentParametersBuilderFactory,
    private val offlineVideoRepository: OfflineVideoRepository,
    private val featureFlagReader: FeatureFlagReader
) : MpfPlaybackParametersAdapter {

    /**
     * `configure` runs after the fixed settings, so a caller can override any of them, for example
     * turning the cast button back on. The audio-only switch reads the background-audio flag each
     * time the Single emits.
     */
    override fun adapt(playback: PlaybackTypeWithData, isAutoPlay: Boolean, isLocalClip: Boolean, configure: DefaultPlayerFragmentParameters.Builder.() -> Unit): Single<DefaultPlayerFragmentParameters> =
        fetchOfflineStreamMedia(playback)
            .map { streamMedia ->
                parametersBuilderFactory.create(streamMedia, isAutoPlay, isLocalClip)
                    .showAudioOnlySwitch(featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_BACKGROUND_AUDIO))
                    .showCastButton(false)
                    .showFullScreenButton(true)
                    .handleOrientation(false)
                    .startWithDebugInfo(false)
                    .setMediaPlaybackLoader(object: ParcelableMediaPlaybackLoader() {
                        // Delegates to the context-free overload, so the context is not used.
                        override fun loadMediaPlayback(context: Context, streamMedia: StreamMedia, fromRestart: Boolean, mediaPlaybackLoadCompleteListener: MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener) {
                            loadMediaPlayback(streamMedia, fromRestart, mediaPlaybackLoadCompleteListener)
                        }

                        override fun loadMediaPlayback(streamMedia: StreamMedia, fromRestart: Boolean, mediaPlaybackLoadCompleteListener: MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener) {
                            // Reports success straight away with the same stream media and its
                            // tracking data, so the player never waits on a remote load. A null
                            // player screen URL is passed on as an empty string.
                            mediaPlaybackLoadCompleteListener.onMediaPlaybackLoadSuccess(
                                streamMedia,
                                streamMedia.trackingData,
                                null,
                                streamMedia.playerScreenUrl ?: "",
                                null,
                                null,
                                null,
                                false)
                        }

                        override fun describeContents(): Int = 0
                        override fun writeToParcel(dest: Parcel?, flags: Int) = Unit

                    })
                    .apply(configure)
                    .build()
            }

    /**
     * `Single.create` defers all work until subscription, so the repository lookup runs on
     * whatever scheduler the subscriber uses. Anything thrown inside the lambda, such as from the
     * repository, reaches the subscriber as an error.
     */
    private fun fetchOfflineStreamMedia(offlinePlaybackData: PlaybackTypeWithData): Single<StreamMedia> =
        Single.create { emitter ->

            val localAsset = getOfflinePlaybackAsset(offlinePlaybackData, offlineVideoRepository)
            // The asset is fetched first because both the local location and the asset id come
            // from it. With no asset, the rebuilt request carries a null URL and an empty id.
            val adaptedOfflinePlaybackData = adaptOfflinePlaybackTypeWithData(localAsset, offlinePlaybackData)
            // Takes the player screen URL from the rebuilt request rather than from the caller's
            // original one.
            val builder = adaptAssetForOfflinePlayback(localAsset, adaptedOfflinePlaybackData)
            val streamMedia: StreamMedia = builder.build()

            // Only a non-empty player screen URL lets playback continue; null and empty both take
            // the error path.
            if (streamMedia.playerScreenUrl.isNullOrEmpty()) {
                emitter.onError(IllegalStateException("Loading playback StreamMetadata failed"))
            } else {
                emitter.onSuccess(streamMedia)
            }
        }


    /**
     * Only the two download request types are looked up by asset id. Any other type yields null,
     * which later leaves the request unchanged and the builder without metadata.
     */
    private fun getOfflinePlaybackAsset(data: PlaybackTypeWithData, offlineVideoRepository: OfflineVideoRepository): Asset? =
        when (data) {
            is PlaybackTypeWithData.OnDemand.OnDemandWatchDownload -> offlineVideoRepository.getByAssetId(data.assetId)
            is PlaybackTypeWithData.OnDemand.OnDemandResumeDownload -> offlineVideoRepository.getByAssetId(data.assetId)
            else -> null
        }

    /**
     * Converts an [Asset] to a [StreamMedia] [ParcelableStreamMedia.Builder]
     */
    private fun adaptAssetForOfflinePlayback(asset: Asset?, offlinePlaybackData: PlaybackTypeWithData?): ParcelableStreamMedia.Builder {
        // Starts as video on demand, and every path returns this same builder.
        val builder = ParcelableStreamMedia.Builder(StreamMedia.MediaType.VideoOnDemand, "")

        // Without an asset only the URL is set, so series, title, description and resume position
        // stay unset.
        if (asset == null) return builder.setPlayerScreenUrl(offlinePlaybackData?.preferredPlayerScreenUrl)

        // Each of these three values is null when the asset has no player screen video item.
        val seriesName = asset.metaData.playerScreenVideoItem?.seriesName
        val title = asset.metaData.playerScreenVideoItem?.name
        val description = asset.metaData.playerScreenVideoItem?.description

        when (offlinePlaybackData) {
            is PlaybackTypeWithData.OnDemand.OnDemandWatchDownload -> {
                // Watch leaves the content position at the builder's default; only resume sets it.
                // Scrubbing is enabled in both cases.
                builder.setPlayerScreenUrl(offlinePlaybackData.preferredPlayerScreenUrl)
                    .setSeriesName(seriesName)
                    .setName(title)
                    .setDescription(description)
                    .setIsScrubbingEnabled(true)
            }
            is PlaybackTypeWithData.OnDemand.OnDemandResumeDownload -> {
                // The resume position comes from the rebuilt request, which copied it from the
                // caller's.
                builder.setPlayerScreenUrl(offlinePlaybackData.preferredPlayerScreenUrl)
                    .setSeriesName(seriesName)
                    .setName(title)
                    .setDescription(description)
                    .setContentPosition(offlinePlaybackData.resumePosition)
                    .setIsScrubbingEnabled(true)
            }
            else -> Unit
        }
        return builder
    }

    /**
     * Replaces the playback url with the local playback location of the [Asset]
     */
    private fun adaptOfflinePlaybackTypeWithData(asset: Asset?, offlinePlaybackData: PlaybackTypeWithData): PlaybackTypeWithData {
        // Null for a non-HLS segmented asset, for a playlist that fails to parse, and when there
        // is no asset.
        val offlinePlaybackUrl = getOfflinePlaybackUrl(asset)
        val assetId = asset?.assetId ?: ""

        // Only the two download types are rebuilt; any other request is returned as the same
        // instance.
        return when (offlinePlaybackData) {
            is PlaybackTypeWithData.OnDemand.OnDemandWatchDownload -> {
                PlaybackTypeWithData.OnDemand.OnDemandWatchDownload(
                    offlinePlaybackUrl,
                    assetId
                )
            }
            is PlaybackTypeWithData.OnDemand.OnDemandResumeDownload -> {
                // Keeps the caller's resume position so resuming still works after the URL is
                // swapped.
                PlaybackTypeWithData.OnDemand.OnDemandResumeDownload(
                    offlinePlaybackUrl,
                    assetId,
                    offlinePlaybackData.resumePosition
                )
            }
            else -> offlinePlaybackData
        }
    }

    /**
     * Returns the HLS playlist URL or file path for the [Asset], or null if none is available.
     */
    private fun getOfflinePlaybackUrl(asset: Asset?): String? =
        when (asset) {
            is SegmentedAsset -> if (asset.getFileType() == SegmentedAsset.FileType.HLS) {
                try {
                    // `getPlaylist` may throw `MalformedURLException`. It is caught here, so the
                    // request carries a null URL instead of the Single failing with that
                    // exception.
                    asset.getPlaylist().toString()
                } catch (e: MalformedURLException) {
                    Log.w("MPF_OfflinePlayback", "There was an issue with the URL -> ${e.message}")
                    null
                }
            } else null
            is FileAsset -> asset.filePath
            else -> null
        }
}
