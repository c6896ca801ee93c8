package com.privoza.delta.videoplayer.inject

import android.app.Application
import com.privoza.delta.videoplayer.mpf.MpfConfiguration
import com.privoza.delta.videoplayer.mpf.cast.RelayingCastEventSource
import com.privoza.delta.videoplayer.playback.preplay.repository.AdvertisingIdRepository
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.services.DefaultConcurrencyMonitor
import com.valroto.android.video.player.api.services.DefaultFilmStripLoader
import com.valroto.android.video.player.api.services.DefaultLiveAssetMetadataLoader
import com.valroto.android.video.player.api.services.DefaultMediaMetadataLoader
import com.valroto.android.video.player.api.services.DefaultMediaPlaybackLoader
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor
import com.valroto.android.video.player.args.ParcelableFilmStripLoader
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader
import com.valroto.android.video.player.ext.cast.DefaultCastPlaybackLoader
import com.valroto.android.video.player.ext.cast.DefaultCastResumeLoader
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader
import com.valroto.android.video.player.listener.conviva.ConvivaEventListener
import com.valroto.android.video.player.listener.logging.LoggingEventListener
import dagger.Module
import dagger.Provides

/**
 * The player's loaders, built on the app's player configuration.
 */
@Module
abstract class MpfModule {

    @Module
    companion object {
        /** The Conviva SDK's WARNING level (codes 0..4 run DEBUG, INFO, WARNING, ERROR, NONE). */
        private const val CONVIVA_LOG_LEVEL_WARNING = 2

        /**
         * The configuration's own receiver configuration, which it keeps in step with the
         * client configuration, so the cast loaders always read the viewer's current values.
         */
        @Provides
        fun provideReceiverConfiguration(configuration: MpfConfiguration): ReceiverConfiguration =
            configuration.receiverConfiguration

        /** The client configuration that the app's player configuration wraps and keeps up to date. */
        @Provides
        fun provideClientConfiguration(configuration: MpfConfiguration): ClientConfiguration =
            configuration.clientConfiguration

        @Provides
        fun provideMediaLoader(app: Application, configuration: ClientConfiguration): ParcelableMediaMetadataLoader =
            DefaultMediaMetadataLoader(app, configuration)

        /** One source relays the cast session's events to every screen that listens. */
        @Provides
        fun provideCastEventSource(): RelayingCastEventSource = RelayingCastEventSource()

        @Provides
        fun provideLoggingEventListener(): LoggingEventListener = LoggingEventListener()

        /** Conviva reports with the customer key and gateway that the player configuration holds; warnings and errors are logged. */
        @Provides
        fun provideConvivaListener(configuration: MpfConfiguration): ConvivaEventListener =
            ConvivaEventListener(configuration.convivaCustomerKey.orEmpty(), configuration.convivaGatewayUrl, CONVIVA_LOG_LEVEL_WARNING)

        @Provides
        fun provideFilmStripLoader(configuration: ClientConfiguration): ParcelableFilmStripLoader =
            DefaultFilmStripLoader(configuration)

        @Provides
        fun provideConcurrencyMonitor(app: Application, configuration: ClientConfiguration): ParcelableConcurrencyMonitor =
            DefaultConcurrencyMonitor(app, configuration)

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
