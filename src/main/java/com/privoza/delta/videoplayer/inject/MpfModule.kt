package com.privoza.delta.videoplayer.inject

import android.app.Application
import android.os.Build
import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.network.UserAgentProvider
import com.privoza.delta.videoplayer.error.PlayerErrorProvider
import com.privoza.delta.videoplayer.mpf.DeviceBookMarkLoader
import com.privoza.delta.videoplayer.mpf.MpfConfiguration
import com.privoza.delta.videoplayer.mpf.cast.RelayingCastEventSource
import com.privoza.delta.videoplayer.playback.preplay.repository.AdvertisingIdRepository
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.configuration.Privacy
import com.valroto.android.video.player.api.services.DefaultConcurrencyMonitor
import com.valroto.android.video.player.api.services.DefaultFilmStripLoader
import com.valroto.android.video.player.api.services.DefaultLiveAssetMetadataLoader
import com.valroto.android.video.player.api.services.DefaultMediaMetadataLoader
import com.valroto.android.video.player.api.services.DefaultMediaPlaybackLoader
import com.valroto.android.video.player.api.services.UpLynkLiveAdMetadataLoader
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.ParcelableBookMarkLoader
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor
import com.valroto.android.video.player.args.ParcelableFilmStripLoader
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader
import com.valroto.android.video.player.ext.cast.DefaultCastPlaybackLoader
import com.valroto.android.video.player.ext.cast.DefaultCastResumeLoader
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader
import com.valroto.android.video.player.listener.conviva.ConvivaEventListener
import com.valroto.android.video.player.listener.logging.LoggingEventListener
import com.valroto.android.video.player.listener.mux.MuxEventListener
import com.valroto.android.video.player.listener.openmeasurement.VASTAdListener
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

        private const val OS_NAME = "Android"

        /** The Mux environment the app's views are reported under. */
        private const val MUX_ENVIRONMENT_KEY = "delta-android"

        /** The Open Measurement API version of the service script in res/raw. */
        private const val OM_SDK_VERSION = "1.3.0"

        /**
         * The app's player configuration, started from what the app knows at once: this device,
         * its system, the build (only a release build plays without the player's debug mode), the
         * network error recorder, the brand and the viewer's privacy choice. The update policy
         * keeps the rest (API, ads, account) in step later.
         */
        @Provides
        @ApplicationScope
        fun provideMpfConfiguration(
            app: Application,
            buildFlavor: BuildFlavor,
            playerErrorProvider: PlayerErrorProvider,
            segmentWrapper: SegmentWrapper,
            adobePrivacyInteractor: AdobePrivacyInteractor,
            featureFlagReader: FeatureFlagReader,
            frontDoorPlugin: FrontDoorPlugin,
            deviceId: String
        ): MpfConfiguration {
            val clientConfiguration = ClientConfiguration.Builder()
                .setDeviceId(deviceId)
                .setApplicationId(app.packageName)
                .setAuthorizingNetwork(frontDoorPlugin.frontDoor.name.lowercase())
                .setOsName(OS_NAME)
                .setOsVersion(Build.VERSION.RELEASE)
                .setIsDebugMode(buildFlavor != BuildFlavor.RELEASE)
                .setLoaderInterceptor(playerErrorProvider.interceptor)
                .setPrivacy(Privacy(CcpaRepository.CCPA_LOCAL_DEFAULT_PRIVACY_STRING, adobePrivacyInteractor.hasOptedOut()))
                .setRequestHeaders(HashMap())
                .setIncludeAdditionalFields(true)
                .create()
            return MpfConfiguration(clientConfiguration, segmentWrapper, adobePrivacyInteractor).apply {
                featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.AD_DEBUG_STRING)
                    .takeIf { it.isNotEmpty() }
                    ?.let { adDebugParameter = it }
            }
        }

        /**
         * A new metadata request builder with what every request of this device carries: its
         * screen, system, user agent, privacy choice, device id and location; the site section
         * the debug screen sets, if any.
         */
        @Provides
        fun provideMediaMetadataLoaderConfiguration(
            app: Application,
            configuration: MpfConfiguration,
            userAgentProvider: UserAgentProvider,
            featureFlagReader: FeatureFlagReader,
            ccpaRepository: CcpaRepository,
            deviceId: String
        ): MediaMetadataLoaderConfiguration.Builder {
            val metrics = app.resources.displayMetrics
            return MediaMetadataLoaderConfiguration.Builder()
                .deviceWidth(metrics.widthPixels)
                .deviceHeight(metrics.heightPixels)
                .maxResolution(MediaMetadataLoaderConfiguration.MaxResolution.RES_720P)
                .os(OS_NAME)
                .osv(Build.VERSION.RELEASE)
                .headers(mapOf("User-Agent" to userAgentProvider.userAgent))
                .privacy(ccpaRepository.ccpaSettingsValue to ccpaRepository.isOptedOut)
                .provider(MediaMetadataLoaderConfiguration.Provider.Builder().deviceId(deviceId).build())
                .apply {
                    if (configuration.latitude != 0.0 || configuration.longitude != 0.0) {
                        latitude(configuration.latitude)
                        longitude(configuration.longitude)
                    }
                    featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.SITE_SECTION_DEBUG_STRING)
                        .takeIf { it.isNotEmpty() }
                        ?.let { siteSection(it) }
                }
        }

        @Provides
        fun provideMuxListener(): MuxEventListener = MuxEventListener(MUX_ENVIRONMENT_KEY)

        /** Open Measurement of the ads, with the service script in res/raw. */
        @Provides
        fun provideVastAdListener(app: Application): VASTAdListener =
            VASTAdListener(app, VASTAdListener.PARTNER_NAME, R.raw.omsdk_v1, OM_SDK_VERSION, false)

        /** Bookmarks are kept while the bookmarks flag is on. */
        @Provides
        fun provideBookmarkLoader(configuration: ClientConfiguration, featureFlagReader: FeatureFlagReader): ParcelableBookMarkLoader =
            DeviceBookMarkLoader(configuration, featureFlagReader.isFeatureEnabled(FeatureFlagKey.BOOKMARKS_ENABLED))

        /** Live ad metadata comes from the stream's ad session pings. */
        @Provides
        @Suppress("UNUSED_PARAMETER")
        fun provideAdMetadataLoader(configuration: ClientConfiguration, featureFlagReader: FeatureFlagReader): ParcelableLiveAdMetadataLoader =
            UpLynkLiveAdMetadataLoader(configuration)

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
        @ApplicationScope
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
