/*
 * Defines what the player graph exposes and how Android code reaches it. getVideoPlayerComponent
 * casts the application context to VideoPlayerComponent.Owner, so the Application class must
 * implement Owner or every call throws ClassCastException. VideoPlayerComponentImpl, the Dagger
 * component, fills the properties from its modules for code that cannot take constructor
 * injection. inject does the same for a LivePlayerContentFragment's fields.
 */
package com.privoza.delta.videoplayer.inject

import android.content.Context
import com.google.android.exoplayer2.upstream.cache.Cache
import com.privoza.delta.videoplayer.error.PlayerErrorProvider
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment
import com.privoza.delta.videoplayer.mpf.MpfConfiguration
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter
import com.privoza.delta.videoplayer.mpf.cast.CastEventSource
import com.privoza.delta.videoplayer.mpf.cast.RelayingCastEventSource
import com.privoza.delta.videoplayer.mpf.policy.MpfClientConfigurationUpdatePolicy
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.ParcelableBookMarkLoader
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor
import com.valroto.android.video.player.args.ParcelableFilmStripLoader
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader
import com.valroto.android.video.player.listener.conviva.ConvivaEventListener
import com.valroto.android.video.player.listener.logging.LoggingEventListener
import com.valroto.android.video.player.listener.mux.MuxEventListener
import com.valroto.android.video.player.listener.openmeasurement.VASTAdListener

/**
 * The player graph of the application that owns this context.
 */
fun Context.getVideoPlayerComponent(): VideoPlayerComponent =
    (applicationContext as VideoPlayerComponent.Owner).videoPlayerComponent

/**
 * What the player graph hands to the rest of the app: the video sessions, the player's
 * configuration, loaders and listeners, casting.
 */
interface VideoPlayerComponent {
    val videoSessionInteractor: VideoSessionInteractor
    val mpfConfiguration: MpfConfiguration
    val clientConfiguration: ClientConfiguration
    /**
     * This is a builder rather than a built configuration, so each caller sets its own stream
     * before building.
     */
    val mediaLoaderConfigurationBuilder: MediaMetadataLoaderConfiguration.Builder
    val castEventSource: CastEventSource
    val relayingCastEventSource: RelayingCastEventSource
    val castGateway: ICastGateway
    val mux: MuxEventListener
    val conviva: ConvivaEventListener
    val loggingEventListener: LoggingEventListener
    val vastAd: VASTAdListener
    val mpfClientConfigurationUpdatePolicy: MpfClientConfigurationUpdatePolicy
    /**
     * These loaders and the monitor are Parcelable player arguments. DeviceBookMarkLoader, for
     * one, writes its configuration and flag to a Parcel and is rebuilt from it.
     */
    val playbackLoader: ParcelableMediaPlaybackLoader
    val mediaLoader: ParcelableMediaMetadataLoader
    val streamMediaAdapter: StreamMediaAdapter
    val assetLoader: ParcelableLiveAssetMetadataLoader
    val bookmarkLoader: ParcelableBookMarkLoader
    val filmStripLoader: ParcelableFilmStripLoader
    val castPlaybackLoader: ParcelableCastPlaybackLoader
    val castResumeLoader: ParcelableCastResumeLoader
    val adMetadataLoader: ParcelableLiveAdMetadataLoader
    val concurrencyMonitor: ParcelableConcurrencyMonitor
    val playerErrorProvider: PlayerErrorProvider
    /**
     * This is the one SimpleCache from PlaybackModule; take it from here rather than opening
     * another cache on the same folder.
     */
    val exoPlayerCache: Cache

    /**
     * Members injection must run before the fragment reads any of its injected fields.
     */
    fun inject(fragment: LivePlayerContentFragment)

    /**
     * The application class implements this so that getVideoPlayerComponent can reach the graph
     * from any Context.
     */
    interface Owner {
        val videoPlayerComponent: VideoPlayerComponent
    }
}
