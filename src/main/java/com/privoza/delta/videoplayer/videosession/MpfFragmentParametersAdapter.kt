/*
 * Builds the player fragment's parameters for a playback in two steps. First streamMediaAdapter
 * turns the playback into stream media. Then parametersBuilderFactory starts a builder on it, the
 * background audio feature flag sets the audio-only switch, and the caller's configure block runs
 * last.
 */
package com.privoza.delta.videoplayer.videosession

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.videoplayer.mpf.DefaultPlayerFragmentParametersBuilderFactory
import com.privoza.delta.videoplayer.mpf.MpfPlaybackParametersAdapter
import com.privoza.delta.videoplayer.mpf.OnlineStreamMediaAdapter
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider

/**
 * The player fragment's parameters for an online playback: its media is loaded from the service,
 * then the app's player parameters are built on it.
 */
class MpfFragmentParametersAdapter(
    private val streamMediaAdapter: StreamMediaAdapter,
    private val parametersBuilderFactory: DefaultPlayerFragmentParametersBuilderFactory,
    private val featureFlagReader: FeatureFlagReader
) : MpfPlaybackParametersAdapter {

    /**
     * The injected path wraps the media loader and the configuration builder provider in an
     * OnlineStreamMediaAdapter; the primary constructor takes any StreamMediaAdapter instead.
     */
    @Inject
    constructor(
        mediaLoader: ParcelableMediaMetadataLoader,
        parametersBuilderFactory: DefaultPlayerFragmentParametersBuilderFactory,
        featureFlagReader: FeatureFlagReader,
        configurationBuilderProvider: Provider<MediaMetadataLoaderConfiguration.Builder>
    ) : this(OnlineStreamMediaAdapter(mediaLoader, configurationBuilderProvider), parametersBuilderFactory, featureFlagReader)

    /**
     * configure is applied after showAudioOnlySwitch, so a caller can override the feature flag's
     * value. The flag is read when the media arrives, not when adapt is called. A failing media
     * load fails the returned Single without building anything.
     */
    override fun adapt(
        playback: PlaybackTypeWithData,
        isAutoPlay: Boolean,
        isLocalClip: Boolean,
        configure: DefaultPlayerFragmentParameters.Builder.() -> Unit
    ): Single<DefaultPlayerFragmentParameters> =
        streamMediaAdapter.adapt(playback).map { streamMedia ->
            parametersBuilderFactory.create(streamMedia, isAutoPlay, isLocalClip)
                .showAudioOnlySwitch(featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_BACKGROUND_AUDIO))
                .apply(configure)
                .build()
        }
}
