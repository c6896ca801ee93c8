/*
 * Translates the player's named events into Adobe media heartbeat calls. onEventFired stores each
 * event's properties in PlayerData, then starts the session on the first content start, forwards
 * play, pause, buffer, seek, ad and completion calls while a session is open, and ends the session
 * on playback completion or onDestroy. subscribeToEventSources feeds PlayerData the playhead and
 * the dropped-frame totals, which the heartbeat delegate reads back whenever it asks for playback
 * time or quality. PlayerData is the state the two paths share.
 */
package com.privoza.delta.analytics.reporter.video

import android.content.Context
import android.view.accessibility.CaptioningManager
import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaHeartbeatConfig
import com.adobe.primetime.va.simple.MediaObject
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.dependencies.AuthManagerAnalytics
import com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces.Data
import com.privoza.delta.analytics.metrics.adobe.heartbeat.meta.AdBreakStartMediaInfo
import com.privoza.delta.analytics.metrics.adobe.heartbeat.meta.AdStartContextMetadata
import com.privoza.delta.analytics.metrics.adobe.heartbeat.meta.AdStartMediaInfo
import com.privoza.delta.analytics.metrics.adobe.heartbeat.meta.SessionStartContextMetadata
import com.privoza.delta.analytics.metrics.adobe.heartbeat.meta.SessionStartMediaInfo
import com.privoza.delta.network.ProfileManager
import com.valroto.android.video.player.args.PlayerEvent
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Date

/**
 * Reports playback to Adobe's media heartbeat: a session from the first content start, its plays,
 * pauses, buffering and seeks, its ad breaks and ads, and its end. The metadata comes from the
 * player's event properties, the playhead from its position, and the quality from its dropped
 * frames.
 */
class MpfAdobeHeartbeatVideoReporter(
    private val analyticsDataProvider: AnalyticsDataProvider,
    private val context: Context,
    private val profileManager: Lazy<ProfileManager>,
    private val profileId: String
) : MpfVideoReporter {

    /**
     * This is declared before mediaHeartbeat because the heartbeat's initializer reads data; if
     * the order were swapped, data would still be null when the heartbeat is built.
     */
    internal val data = PlayerData()

    internal val mediaHeartbeat = MediaHeartbeat(object : MediaHeartbeat.MediaHeartbeatDelegate {
        // Quality is built from the current bitrate, frame rate and dropped-frame total, with the
        // second argument fixed at 0.0.
        override fun getQoSObject(): MediaObject =
            MediaHeartbeat.createQoSObject(data.playerBitRate, 0.0, data.playerFps.toDouble(), data.playerFramesDropped)

        // The value is in seconds and is kept current by the position subscription below.
        override fun getCurrentPlaybackTime(): Double = data.playHead
    }, data.mediaHeartbeatConfig)

    /**
     * This is true from the first content start until endSession, and it gates every call except
     * the session start itself.
     */
    private var sessionStarted = false

    override fun onEventFired(eventName: String, properties: Map<String, Any?>) {
        // Properties are stored before dispatch so the builders below read this event's values; an
        // unrecognized event name still replaces them.
        data.properties = properties
        when (eventName) {
            "Video Content Started" -> {
                // Only the first content start opens a session; later content starts while the
                // session is open only send a play.
                if (!sessionStarted) {
                    sessionStarted = true
                    mediaHeartbeat.trackSessionStart(
                        SessionStartMediaInfo(data).buildMediaInfo(),
                        SessionStartContextMetadata(data).buildContextMetadata()
                    )
                }
                mediaHeartbeat.trackPlay()
            }
            "Video Content Playing", "Video Playback Resumed", "Video Ad Resumed" -> ifStarted { mediaHeartbeat.trackPlay() }
            "Video Playback Paused", "Video Playback Interrupted", "Video Ad Paused" -> ifStarted { mediaHeartbeat.trackPause() }
            "Video Playback Buffer Started" -> ifStarted { mediaHeartbeat.trackEvent(MediaHeartbeat.Event.BufferStart, null, null) }
            "Video Playback Buffer Completed" -> ifStarted { mediaHeartbeat.trackEvent(MediaHeartbeat.Event.BufferComplete, null, null) }
            "Video Playback Seek Started" -> ifStarted { mediaHeartbeat.trackEvent(MediaHeartbeat.Event.SeekStart, null, null) }
            "Video Playback Seek Completed" -> ifStarted { mediaHeartbeat.trackEvent(MediaHeartbeat.Event.SeekComplete, null, null) }
            "Video Ad Break Started" -> ifStarted {
                // Fills the ad break fields in data before AdBreakStartMediaInfo is built from it.
                data.startAdBreak()
                mediaHeartbeat.trackEvent(MediaHeartbeat.Event.AdBreakStart, AdBreakStartMediaInfo(data).buildMediaInfo(), null)
            }
            "Video Ad Break Completed" -> ifStarted { mediaHeartbeat.trackEvent(MediaHeartbeat.Event.AdBreakComplete, null, null) }
            "Video Ad Started" -> ifStarted {
                // Likewise fills the ad fields before the ad media info and context metadata are
                // built from data.
                data.startAd()
                mediaHeartbeat.trackEvent(
                    MediaHeartbeat.Event.AdStart,
                    AdStartMediaInfo(data).buildMediaInfo(),
                    AdStartContextMetadata(data).buildContextMetadata()
                )
            }
            "Video Ad Completed" -> ifStarted { mediaHeartbeat.trackEvent(MediaHeartbeat.Event.AdComplete, null, null) }
            "Video Ad Skipped" -> ifStarted { mediaHeartbeat.trackEvent(MediaHeartbeat.Event.AdSkip, null, null) }
            "Video Content Completed" -> ifStarted { mediaHeartbeat.trackComplete() }
            "Video Playback Completed" -> endSession()
        }
    }

    /**
     * Both subscriptions are combined into one Disposable, so disposing it stops position updates
     * and dropped-frame updates together.
     */
    override fun subscribeToEventSources(
        streamMediaObservable: Observable<PlayerEvent>,
        droppedFramesObservable: Observable<DroppedFrameData>
    ): Disposable = CompositeDisposable(
        streamMediaObservable.subscribe { event ->
            data.positionInMs = event.position
            // Milliseconds become seconds for the heartbeat, so a position of 90500 gives a
            // playhead of 90.5.
            data.playHead = event.position / 1000.0
        },
        droppedFramesObservable.subscribe { frames ->
            data.playerFramesDropped += frames.droppedFrames
            // Both totals accumulate across events and endSession does not reset them, so a later
            // session starts from the earlier totals.
            data.playerElapsedTimeMs += frames.elapsedMs
        }
    )

    /**
     * Ends the session if one is open; otherwise nothing is sent.
     */
    override fun onDestroy() = endSession()

    private inline fun ifStarted(track: () -> Unit) {
        if (sessionStarted) track()
    }

    /**
     * The flag is cleared before the end call, so playback completion followed by onDestroy sends
     * only one session end, and a later content start opens a new session.
     */
    private fun endSession() {
        if (!sessionStarted) return
        sessionStarted = false
        mediaHeartbeat.trackSessionEnd()
    }

    /**
     * The heartbeat's view of what plays, read from the latest event's properties; the ad and
     * playhead fields are set as ads start and the player moves.
     */
    internal inner class PlayerData : Data {
        /** Setting the properties also reads the stream type and resume flag from them. */
        var properties: Map<String, Any?> = emptyMap()
            set(value) {
                field = value
                // A livestream flag selects LIVE_PLAY_ACTION and anything else gives 0. flag
                // parses text case-insensitively, so "TRUE" counts but "yes" does not.
                playAction = if (flag("video_is_livestream")) LIVE_PLAY_ACTION else 0
                isResume = flag("video_is_resume")
            }

        /**
         * This is looked up from the data provider on every read rather than cached.
         */
        private val auth: AuthManagerAnalytics get() = AuthManagerAnalytics.from(analyticsDataProvider)

        /**
         * Returns the text of the first key whose value is non-empty. With "video_asset_title"
         * empty and "title" set to "Pilot" it gives "Pilot", and with neither set it gives null.
         */
        private fun text(vararg keys: String): String? =
            keys.asSequence().mapNotNull { properties[it]?.toString()?.takeIf { text -> text.isNotEmpty() } }.firstOrNull()

        private fun flag(key: String): Boolean = properties[key]?.toString()?.toBoolean() ?: false

        /**
         * Accepts a Number or numeric text: 3 and "3" both give 3.0, while "three" gives null.
         */
        private fun number(key: String): Double? = (properties[key] as? Number)?.toDouble() ?: text(key)?.toDoubleOrNull()

        fun startAdBreak() {
            adBreakName = text("video_ad_pod_name")
            adBreakSlotType = text("video_ad_pod_type")
            // A missing pod position keeps the previous value, which starts at 1.
            adPosition = number("video_ad_pod_position")?.toLong() ?: adPosition
            // The break start time is the playhead at the moment the break begins.
            adBreakStartTime = playHead
        }

        fun startAd() {
            adName = text("video_ad_name")
            // The name and the title come from the same key.
            adTitle = text("video_ad_name")
            adCreative = text("video_ad_creative_id")
            adAdvertiser = text("video_ad_advertiser")
            // A missing ad length is reported as 0.0.
            adLength = number("video_ad_length") ?: 0.0
            // The pod position is also kept as text here, alongside the numeric adPosition set at
            // break start.
            adPodPosition = text("video_ad_pod_position")
            adPositionInPod = text("video_ad_in_pod_position")
        }

        override val isContinuousPlay get() = flag("video_is_continuous")
        /**
         * This counts as authenticated only when the user is authenticated and not on a preview
         * pass.
         */
        override val authManagerIsUserAuthenticated get() = auth.isAuthenticated() && !auth.isLoggedInPreviewPass()
        override val authManagerCurrentMvpdProviderId get() = auth.getCurrentMvpdProviderDisplayName()
        override val authManagerIsAuthenticated get() = auth.isAuthenticated()
        override val authManagerIsLoggedInPreviewPass get() = auth.isLoggedInPreviewPass()
        override val authManagerUserNetworkEntitlements get() = analyticsDataProvider.getNetworkEntitlementsForSegment(false)
        override val authorizingNetwork get() = text("video_authorizing_network").orEmpty()
        /**
         * This has the same value as authManagerUserNetworkEntitlements and comes from the same
         * call.
         */
        override val authorizingNetworkList get() = analyticsDataProvider.getNetworkEntitlementsForSegment(false)
        override var adPodPosition: String? = null
        override var adCreative: String? = null
        override var adName: String? = null
        override var adTitle: String? = null
        override var adPosition: Long = 1
        override var adLength: Double = 0.0
        override val adobePlayerId get() = text("video_player").orEmpty()
        override var adAdvertiser: String? = null
        /**
         * Built once with the reporter from the shared analytics config as it is at that moment; a
         * null config leaves the server, channel and player name null.
         */
        override var mediaHeartbeatConfig = MediaHeartbeatConfig().apply {
            val heartbeat = SharedAnalyticsData.analyticsConfig?.heartbeat
            trackingServer = heartbeat?.trackingServer
            channel = heartbeat?.defaultChannel
            playerName = heartbeat?.playerNamePrefix
            appVersion = analyticsDataProvider.appVersion()
            ssl = true
            debugLogging = false
        }
        /**
         * The constructor's profile id takes precedence; the profile manager is created and asked
         * only when that id is empty.
         */
        override val profileManagerProfileId get() = profileId.ifEmpty { profileManager.get().profileId }
        override var positionInMs: Long = 0
        override var playerElapsedTimeMs: Double = 0.0
        override var playHead: Double = 0.0
        /**
         * This is null until the first properties are set, and then 0 or LIVE_PLAY_ACTION.
         */
        override var playAction: Int? = null
        /**
         * This class assigns neither the bitrate nor the fps, so the quality object reports their
         * initial 0.
         */
        override var playerBitRate: Long = 0
        override var playerFramesDropped: Long = 0
        override var playerFps: Int = 0
        override var videoItemContentSKU: List<String>? = null
        override val videoItemUrl get() = text("video_content_cdn")
        override val videoItemName get() = text("video_asset_title", "title")
        override val videoItemSeriesName get() = text("video_series_name", "program")
        override val videoItemId get() = text("video_uid", "video_asset_id")
        override val videoItemCallSign get() = text("video_station_id")
        /**
         * This is null when the content type is missing; "Movie" gives true and "full episode"
         * gives false.
         */
        override val videoItemIsVideoTypeMovie get() = text("video_content_type")?.equals("movie", ignoreCase = true)
        override val videoItemIsVideoTypeFullEpisode get() = text("video_content_type")?.equals("full episode", ignoreCase = true)
        override val videoItemNetwork get() = text("video_network")
        /**
         * Any value other than "free", in any case, requires auth: "premium" gives true, and a
         * missing value gives null.
         */
        override val videoItemRequiresAuth get() = text("video_content_subscription_type")?.let { !it.equals("free", ignoreCase = true) }
        override val videoItemVideoType get() = text("video_content_type")
        override val configHeartbeatChannel get() = SharedAnalyticsData.analyticsConfig?.heartbeat?.defaultChannel
        override val videoItemEpisodeNumber get() = number("video_episode_number")?.toInt()
        override val videoItemSeasonNumber get() = number("video_season_number")?.toInt()
        /**
         * Only actual Date values are used; a date sent as text gives null.
         */
        override val videoItemDatePublished get() = properties["video_first_digital_date"] as? Date
        override val videoItemOriginalAirDate get() = properties["video_first_air_date"] as? Date
        /**
         * Comma-separated genres are split and trimmed, so "Drama, Comedy" gives Drama and Comedy.
         */
        override val videoItemGenreList get() = text("video_genre", "genre")?.split(",")?.map { it.trim() }
        override val videoItemDurationInSeconds get() = number("video_content_length")
        override val videoItemContentRating get() = text("video_rating")
        override val videoItemTrackingDataPropAffProg get() = text("program")
        override val videoItemTrackingDataPropAffWin get() = text("video_affiliate_window")
        override val videoItemAssetId get() = text("video_asset_id")
        override val videoItemGuid get() = text("video_vdms_guid")
        override val videoItemAssetMetaServer get() = text("video_feed")
        override val videoItemContentAdType get() = text("video_ad_model")
        override val isVideoRestarted get() = flag("video_is_restart")
        override val embeddedHost get() = context.packageName
        override val castSourceId get() = text("video_cast_source_name").orEmpty()
        override val videoItemTmsId get() = text("video_tms_id")
        /**
         * This is null if the system service is not a CaptioningManager.
         */
        override val captioningManager get() = context.getSystemService(Context.CAPTIONING_SERVICE) as? CaptioningManager
        override val isCrossDevice get() = flag("video_cross_device_play")
        override var isResume: Boolean = false
        override val previewPassFacadePreviewPassFacadeTime get() = 0L
        override var adBreakName: String? = null
        override var adIsCurrentAdATrueXAd: Boolean = false
        override var adBreakSlotType: String? = null
        override var adBreakHasTrueX: Boolean = false
        override var adBreakStartTime: Double = 0.0
        override var adPositionInPod: String? = null
        /**
         * Only a model present and other than "clean" counts as containing ads: "clean" gives
         * false, any other text gives true, and a missing model gives false because null == false
         * is false.
         */
        override val isStreamContainAds get() = text("video_ad_model")?.equals("clean", ignoreCase = true) == false
    }

    private companion object {
        /** The play action the heartbeat reports as a live stream. */
        const val LIVE_PLAY_ACTION = 1104
    }
}
