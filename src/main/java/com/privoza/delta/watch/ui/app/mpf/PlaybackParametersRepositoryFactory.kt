/*
 * Chooses how the watch screen's player parameters are built. create inspects a
 * WatchConfiguration, picks an MpfPlaybackParametersAdapter and a PlaybackTypeWithData, and wraps
 * them in an inner repository. fetch later runs the adapter and applies caption and orientation
 * settings, reading the orientation state through the outer class's activity node at that moment.
 */
package com.privoza.delta.watch.ui.app.mpf

import com.privoza.delta.common.inject.ActivityNode
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.videoplayer.mpf.DefaultPlayerFragmentParametersBuilderFactory
import com.privoza.delta.videoplayer.mpf.MpfPlaybackParametersAdapter
import com.privoza.delta.videoplayer.mpf.OfflinePlaybackParametersAdapter
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter
import com.privoza.delta.videoplayer.videosession.MpfFragmentParametersAdapter
import com.privoza.delta.videoplayer.videosession.Video
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider

/**
 * Makes the player parameters of what the watch screen plays: a catalogue video's media comes
 * from the app's stream media adapter, a downloaded asset's from the device, any other playback
 * from the metadata service.
 */
class PlaybackParametersRepositoryFactory @Inject constructor(
    private val parametersBuilderFactory: DefaultPlayerFragmentParametersBuilderFactory,
    private val streamMediaAdapter: StreamMediaAdapter,
    private val mediaLoader: ParcelableMediaMetadataLoader,
    private val offlineVideoRepository: OfflineVideoRepository,
    private val activityNode: ActivityNode,
    private val featureFlagReader: FeatureFlagReader,
    private val mediaLoaderConfigurationBuilder: Provider<MediaMetadataLoaderConfiguration.Builder>
) {

    /**
     * For example, a Video configuration holding a live video becomes LiveEdgeWithNoRestartRights
     * through toPlayback and is adapted with the stream media adapter. A Playback configuration
     * keeps its own playback value and gets its adapter from adapterFor.
     */
    fun create(configuration: WatchConfiguration): PlaybackParametersRepository =
        when (configuration) {
            is WatchConfiguration.Video -> PlaybackParametersRepository(
                MpfFragmentParametersAdapter(streamMediaAdapter, parametersBuilderFactory, featureFlagReader),
                configuration.video.toPlayback(),
                configuration
            )
            is WatchConfiguration.Playback -> PlaybackParametersRepository(
                adapterFor(configuration.playback),
                configuration.playback,
                configuration
            )
        }

    /**
     * Only the two download types read from the offline repository; every other type, live ones
     * included, uses the metadata loader and receives the configuration builder as a Provider.
     */
    private fun adapterFor(playback: PlaybackTypeWithData): MpfPlaybackParametersAdapter = when (playback) {
        is PlaybackTypeWithData.OnDemand.OnDemandWatchDownload,
        is PlaybackTypeWithData.OnDemand.OnDemandResumeDownload ->
            OfflinePlaybackParametersAdapter(parametersBuilderFactory, offlineVideoRepository, featureFlagReader)
        else -> MpfFragmentParametersAdapter(mediaLoader, parametersBuilderFactory, featureFlagReader, mediaLoaderConfigurationBuilder)
    }

    /**
     * The live flag picks both the playback type and the URL, livePlayerScreenUrl for live and
     * playerScreenUrl otherwise, and the id is passed in both cases.
     */
    private fun Video.toPlayback(): PlaybackTypeWithData =
        if (isLive) {
            PlaybackTypeWithData.LiveEdge.LiveEdgeWithNoRestartRights(livePlayerScreenUrl, false, null, id, null)
        } else {
            PlaybackTypeWithData.OnDemand.OnDemandWatch(playerScreenUrl, false, null, id, null)
        }

    /** The parameters of one playback, fetched again on each subscription. */
    inner class PlaybackParametersRepository(
        private val adapter: MpfPlaybackParametersAdapter,
        private val playback: PlaybackTypeWithData,
        private val configuration: WatchConfiguration
    ) {
        /**
         * Captions start as the viewer last left them. The player turns to full screen on
         * rotation, but not while the screen is shared with another app.
         */
        fun fetch(isClosedCaptioningEnabled: () -> Boolean): Single<DefaultPlayerFragmentParameters> =
            adapter.adapt(playback, configuration.isAutoPlay, configuration.isFoxLocalChannelContent) {
                // The adapter runs this block, so the caption callback is invoked at that point,
                // not when fetch is called, and reflects the viewer's setting at that time.
                shouldEnableClosedCaptions(isClosedCaptioningEnabled())
                // The activity is read from the node each time the block runs, so a change in
                // multi-window mode between fetches is reflected.
                handleOrientation(!activityNode.activity.isInMultiWindowMode)
            }
    }
}
