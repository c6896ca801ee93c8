package com.privoza.delta.videoplayer.inject

import android.app.Application
import com.privoza.delta.videoplayer.mpf.MpfConfiguration
import com.privoza.delta.videoplayer.playback.preplay.repository.AdvertisingIdRepository
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.services.DefaultLiveAssetMetadataLoader
import com.valroto.android.video.player.api.services.DefaultMediaPlaybackLoader
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader
import com.valroto.android.video.player.ext.cast.DefaultCastPlaybackLoader
import com.valroto.android.video.player.ext.cast.DefaultCastResumeLoader
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader
import dagger.Module
import dagger.Provides

/**
 * The player's loaders, built on the app's player configuration.
 */
@Module
abstract class MpfModule {

    @Module
    companion object {
        /**
         * The configuration's own receiver configuration, which it keeps in step with the
         * client configuration, so the cast loaders always read the viewer's current values.
         */
        @Provides
        fun provideReceiverConfiguration(configuration: MpfConfiguration): ReceiverConfiguration =
            configuration.receiverConfiguration

        @Provides
        fun provideAdIdRepository(app: Application): AdvertisingIdRepository = AdvertisingIdRepository(app)

        @Provides
        fun providePlaybackLoader(app: Application, configuration: ClientConfiguration): ParcelableMediaPlaybackLoader =
            DefaultMediaPlaybackLoader(app, configuration)

        @Provides
        fun provideAssetLoader(app: Application, configuration: ClientConfiguration): ParcelableLiveAssetMetadataLoader =
            DefaultLiveAssetMetadataLoader(app, configuration)

        @Provides
        fun provideCastPlaybackLoader(receiverConfiguration: ReceiverConfiguration): ParcelableCastPlaybackLoader =
            DefaultCastPlaybackLoader(receiverConfiguration)

        @Provides
        fun provideCastResumeLoader(
            receiverConfiguration: ReceiverConfiguration,
            mediaLoader: ParcelableMediaMetadataLoader
        ): ParcelableCastResumeLoader = DefaultCastResumeLoader(receiverConfiguration, mediaLoader)
    }
}
