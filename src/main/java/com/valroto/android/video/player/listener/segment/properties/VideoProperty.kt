/*
 * Maps stream, ad, slate, player and session data onto named analytics fields. A few extension
 * functions turn raw StreamMedia metadata and network codes into labels. VideoProperty gives each
 * field a key, an optional fixed value and a scope bit set, and it overrides only the
 * AnalyticProperty overloads it needs, so computeValue picks the first input that answers. Several
 * keys (asset_id, title, program, video_asset_id) appear on two entries, one with a content scope
 * and one with an ad scope. Enum constants are single instances, so state they keep, as
 * VIDEO_STATION_ID and VIDEO_SECONDS_VIEWED do, lasts across requests.
 */
package com.valroto.android.video.player.listener.segment.properties

import android.content.Context
import android.media.AudioManager
import com.valroto.android.video.player.analytics.FoxClientProperties
import com.valroto.android.video.player.analytics.InterruptionType
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.listener.segment.AnalyticRequest
import com.valroto.android.video.player.listener.segment.FoxPlayerMetrics
import com.valroto.android.video.player.listener.segment.PodIdManager
import com.valroto.android.video.player.listener.segment.SegmentListenerState
import com.valroto.android.video.player.listener.segment.VideoEvent
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

/**
 * Any other type, including a null one, gives null; for example, "live" gives "long-form" and
 * "special" gives null.
 */
fun StreamMedia.getContentLengthFormat(): String? {
    return when (this.videoType) {
        "movie", "fullEpisode", "live" -> "long-form"
        "clip", "digitalExclusive" -> "short-form"
        else -> null
    }
}

/**
 * Standalone types use the asset name and episodic types use seriesName. For any other type, a
 * non-empty seriesName wins and an empty one falls back to name, while a null seriesName gives
 * null, because let runs only on a non-null value.
 */
fun StreamMedia.getProgram(): String? {
    return when (this.videoType) {
        "movie",
        "special",
        "advertisement",
        "news",
        "sportingEvent" -> this.name

        "series",
        "live",
        "fullEpisode",
        "clip" -> this.seriesName

        else -> this.seriesName?.let { if (it.isEmpty()) this.name else it }
    }
}

/**
 * The match is exact and case-sensitive, so "FOX" or any unlisted code gives null.
 */
fun String.toNielsenSubbrand(): String? {
    return when (this) {
        "fox" -> "c01"
        "btn" -> "c13"
        "fnc" -> "c15"
        "fbn" -> "c14"
        "fs1" -> "c08"
        "fs2" -> "c09"
        "foxdep" -> "c10"
        "foxnation" -> "c17"
        "fox-soccer-plus" -> "c16"
        else -> null
    }
}

fun StreamMedia?.toVideoContentSubscriptionType(): String? {
    if (this == null) return null
    // Null media, or media with no trackingData properties, gives null rather than "unlocked".
    val properties = this.trackingData?.properties ?: return null
    // Any one of the four auth flags being set is enough to mark the content "locked".
    return if (properties.authRequired ||
        this.requiresAuth || this.requiresMVPDAuth
        || this.requiresAuthLive
    ) "locked" else "unlocked"
}

/**
 * value is a var that stays null unless it is given here. An entry with no override and no value,
 * such as VIDEO_SPONSOR, therefore computes null. The default scope 67108856 is 0x3FFFFF8, bits
 * 0x8 through 0x2000000, which covers every VideoEvent type from PLAYBACK_SEEK_STARTED up to
 * AD_SKIPPED but none of the three slate types.
 */
internal enum class VideoProperty(val key: String, override var value: Any? = null, val scope: Int = 67108856) : AnalyticProperty {
    /**
     * Scope 536870904 is 0x1FFFFFF8, which is the default range widened to also include the slate
     * bits 0x4000000 through 0x10000000.
     */
    VIDEO_POSITION("position", scope = 536870904) {
        override fun getValue(contentPosition: Int?) = contentPosition
    },
    TOTAL_LENGTH("total_length") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.durationInSeconds
    },
    /**
     * Scope 131064 is 0x1FFF8, bits up to 0x10000. That covers the playback and content event
     * types but none of the ad types, and FRAMERATE and LIVESTREAM use the same scope.
     */
    BITRATE("bitrate", scope = 131064) {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?) = foxPlayerMetrics?.bitRate
    },
    FRAMERATE("framerate", scope = 131064) {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?) = foxPlayerMetrics?.frameRate
    },
    /**
     * null == "live" is false, so missing media gives a non-null false, and computeValue stops
     * here instead of falling back to value.
     */
    LIVESTREAM("livestream", scope = 131064) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.releaseType?.lowercase() == "live"
    },
    /**
     * Scope 122880 is 0x1E000: CONTENT_STARTED, CONTENT_PLAYING, CONTENT_COMPLETED, and the bit
     * 0x2000, which no VideoEvent uses.
     */
    ASSET_ID_VIDEO("asset_id", scope = 122880) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.id
    },
    /**
     * Scope 62521344 is 0x3BA0000. It covers AD_STARTED, AD_PLAYING, AD_COMPLETED, AD_PAUSED,
     * AD_RESUMED and AD_SKIPPED, but not AD_BREAK_STARTED (0x40000) or AD_BREAK_COMPLETED
     * (0x400000), so this asset_id and ASSET_ID_VIDEO never share a bit.
     */
    ASSET_ID_AD("asset_id", scope = 62521344) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.adId
    },
    /**
     * Scope 32 is PLAYBACK_STARTED's type bit alone.
     */
    CONTENT_ASSET_ID("content_asset_id", scope = 32) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.id
    },
    /**
     * Scope 536862720 is 0x1FFFE000, bits 0x2000 through 0x10000000, which covers content, ad and
     * slate types but no playback type.
     */
    POD_ID("pod_id", scope = 536862720) {
        // Slate events always report "1". Other events format contentPodId into text, so a null
        // manager gives the string "null", and this overload never returns null.
        override fun getValue(event: VideoEvent, podIdManager: PodIdManager?) = when (event) {
            VideoEvent.VIDEO_SLATE_STARTED, VideoEvent.VIDEO_SLATE_PLAYING, VideoEvent.VIDEO_SLATE_COMPLETED -> "1"
            else -> "${podIdManager?.contentPodId}"
        }
    },
    /**
     * Scope 67100704 is 0x3FFE020, which is PLAYBACK_STARTED plus every type bit from 0x2000 to
     * 0x2000000. With no override, the result is whatever value holds.
     */
    VIDEO_PUBLISHER("publisher", scope = 67100704),
    /**
     * Scope 122912 is 0x1E020, which is the content bits plus PLAYBACK_STARTED, and the other
     * content descriptors below reuse it.
     */
    VIDEO_TITLE("title", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.name
    },
    /**
     * This entry shares the key "title" with VIDEO_TITLE but uses the ad scope, and it reads the
     * ad's own title.
     */
    AD_TITLE("title", scope = 62521344) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.fwParameters?.fwAdTitle
    },
    /**
     * Scope 8184 is 0x1FF8, the playback types 0x10 through 0x1000 only. The value is the break's
     * position.
     */
    AD_TYPE("ad_type", scope = 8184) {
        override fun getValue(streamBreak: StreamBreak?) = streamBreak?.position
    },
    /**
     * Scope 8152 is 0x1FD8, which is 8184 with PLAYBACK_STARTED's 0x20 taken out.
     */
    CONTENT_POD_ID("content_pod_id", scope = 8152) {
        override fun getValue(podIdManager: PodIdManager) = "${podIdManager.contentPodId}"
    },
    AD_ASSET_ID("ad_asset_id", scope = 8184) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.adId
    },
    AD_POD_ID("ad_pod_id", scope = 8184) {
        // This returns adPodId as it is, while VIDEO_AD_POD_ID below formats the same field into a
        // string.
        override fun getValue(podIdManager: PodIdManager) = podIdManager.adPodId
    },
    /**
     * The fixed "exoplayer" is reached through computeValue's final fallback, because no overload
     * is overridden.
     */
    VIDEO_PLAYER("video_player", value = "exoplayer", scope = 8184),
    SOUND("sound", scope = 8184) {
        // Reads the current music-stream volume index; if the system service is not an
        // AudioManager, the as? cast gives null.
        override fun getValue(context: Context) = (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.getStreamVolume(AudioManager.STREAM_MUSIC)
    },
    FULL_SCREEN("full_screen", scope = 8184),
    PROGRAM("program", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.getProgram()
    },
    AD_PROGRAM("program", scope = 62521344) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.fwParameters?.fwAdTitle
    },
    DESCRIPTION("description", scope = 122880) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.description
    },
    SEASON("season", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.seasonNumber
    },
    EPISODE("episode", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.episodeNumber
    },
    GENRE("genre", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.genres
    },
    CHANNEL("channel", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.network?.lowercase()
    },
    FULL_EPISODE("full_episode", scope = 122880) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.videoType == "fullEpisode"
    },
    AIRDATE("airdate", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.originalAirDate
    },
    /**
     * Scope 66977792 is 0x3FE0000, bits 0x20000 through 0x2000000, the ad types. This entry's own
     * scope misses the content bits it filters on, so it never includes itself.
     */
    VIDEO_CONTENT("content", scope = 66977792) {
        // Builds a nested map from request.properties, keyed by each property's key. Only
        // properties whose scope shares a bit with 0x1E000 are included, and every default-scope
        // entry qualifies. For example, ASSET_ID_VIDEO (0x1E000) is included, while ASSET_ID_AD
        // (0x3BA0000) gives 0 against the mask and is left out. Null and empty-text results are
        // dropped, and when two kept properties share a key, toMap keeps the later one.
        override fun getValue(request: AnalyticRequest) = request.properties.mapNotNull {
            // Infix and binds tighter than !=, so this tests (scope and 0x1e000) != 0.
            val value = if (it.scope and 0x1e000 != 0) it.computeValue(request) else null
            if (value == null) null else it.key to value
        }.filter { (_, value) ->
            value != null && value.toString().isNotEmpty()
        }.toMap()
    },
    POD_POSITION("pod_position", scope = 66977792) {
        // Reads the ad's position within its pod.
        override fun getValue(podIdManager: PodIdManager) = podIdManager.adPosition
    },
    POD_LENGTH("pod_length", scope = 66977792) {
        // This is the number of ads in the break, or null when the break or its ad list is null.
        override fun getValue(streamBreak: StreamBreak?) = streamBreak?.ads?.size
    },
    TYPE("type", scope = 66977792) {
        override fun getValue(streamBreak: StreamBreak?) = streamBreak?.position
    },
    LOAD_TYPE("load_type") {
        // Only the exact text "Pass-through" gives "linear". Anything else, including null media,
        // gives "dynamic", so this entry is never null.
        override fun getValue(streamMedia: StreamMedia?) = if (streamMedia?.mediaSourceDaiConfig == "Pass-through") "linear" else "dynamic"
    },
    /**
     * Scope 16 is PLAYBACK_SEEK_STARTED's type bit alone.
     */
    SEEK_POSITION("seek_position", scope = 16) {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?) = foxPlayerMetrics?.seekPosition
    },
    CONTENT_ASSET_IDS("content_asset_ids", scope = 32) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.freewheelId
    },
    CONTENT_POD_IDS("content_pod_ids", scope = 32) {
        override fun getValue(podIdManager: PodIdManager) = podIdManager.getContentPodIds()
    },
    /**
     * Scope 1024 is 0x400, PLAYBACK_INTERRUPTED's type bit.
     */
    METHOD("method", scope = 1024) {
        override fun getValue(interruptionType: InterruptionType?) = interruptionType?.description
    },

    VIDEO_MAX_RESOLUTION("video_max_resolution") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.trackingData?.properties?.maxVideoResolution
    },
    VIDEO_MAX_FRAMERATE("video_max_framerate") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.trackingData?.properties?.maxVideoFramerate
    },
    VIDEO_MAX_BITRATE("video_max_bitrate") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.trackingData?.properties?.maxVideoBitrate
    },
    VIDEO_CURRENT_RESOLUTION("video_current_resolution") {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? {
            val resolution = foxPlayerMetrics?.resolution
            // The checks run in this order and the first match wins; for example, a resolution
            // text containing "1080" gives "1080p", and text matching none of them gives null.
            return when {
                resolution?.contains("720") == true -> "720p"
                resolution?.contains("1080") == true -> "1080p"
                resolution?.contains("1440") == true -> "1440p"
                resolution?.contains("2160") == true -> "2160p"
                resolution?.contains("4320") == true -> "4320p"
                else -> null
            }
        }
    },
    VIDEO_CURRENT_FRAMERATE("video_current_framerate") {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?) = foxPlayerMetrics?.frameRate
    },
    VIDEO_CURRENT_BITRATE("video_current_bitrate") {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?) = foxPlayerMetrics?.bitRate
    },
    VIDEO_HDR_SUPPORT("video_hdr_support") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.trackingData?.properties?.hdrSupport
    },
    VIDEO_PLAYER_STATE("video_player_state") {
        // Ad-break, slate and Nielsen events carry no state, so for them this gives null and the
        // entry falls through to value.
        override fun getValue(event: VideoEvent) = event.state
    },
    VIDEO_PLAYER_CONTENT_TYPE("video_player_content_type", scope = 536870904) {
        // Only the listed events are classified. PLAYBACK_STARTED, PLAYBACK_COMPLETED and
        // NIELSEN_ID3_TAG_DETECTED reach else and give null.
        override fun getValue(event: VideoEvent) = when (event) {
            VideoEvent.CONTENT_STARTED,
            VideoEvent.CONTENT_PLAYING,
            VideoEvent.CONTENT_COMPLETED,
            VideoEvent.CONTENT_START_CHAPTER_BREAK,
            VideoEvent.CONTENT_STARTED_CHAPTER_START,
            VideoEvent.CONTENT_STARTED_CHAPTER_RESUME,
            VideoEvent.PLAYBACK_RESUMED,
            VideoEvent.PLAYBACK_PAUSED,
            VideoEvent.PLAYBACK_INTERRUPTED,
            VideoEvent.PLAYBACK_BUFFER_COMPLETED,
            VideoEvent.PLAYBACK_BUFFER_STARTED,
            VideoEvent.PLAYBACK_SEEK_COMPLETED,
            VideoEvent.PLAYBACK_SEEK_STARTED -> "main"
            VideoEvent.AD_BREAK_STARTED,
            VideoEvent.AD_STARTED,
            VideoEvent.AD_PLAYING,
            VideoEvent.AD_COMPLETED,
            VideoEvent.AD_BREAK_COMPLETED,
            VideoEvent.AD_PAUSED,
            VideoEvent.AD_SKIPPED,
            VideoEvent.AD_RESUMED  -> "ad"
            VideoEvent.VIDEO_SLATE_STARTED,
            VideoEvent.VIDEO_SLATE_PLAYING,
            VideoEvent.VIDEO_SLATE_COMPLETED -> "slate"
            else -> null
        }
    },
    VIDEO_ASSET_TITLE("video_asset_title") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.name
    },
    /**
     * Scope 67108856 is the default written out. It overlaps VIDEO_ASSET_ID_AD's ad range 0x20000
     * through 0x2000000, and both entries use the key video_asset_id.
     */
    VIDEO_ASSET_ID_VIDEO("video_asset_id", scope = 67108856) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.id
    },
    VIDEO_ASSET_ID_AD("video_asset_id", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.adId
    },
    VIDEO_EXTERNAL_ID("video_external_id", scope = 67108856) {
        // The equality check against Live can only pass for non-null media, which lets the branch
        // read externalId without a safe call; any other media type gives null.
        override fun getValue(streamMedia: StreamMedia?)= if (streamMedia?.mediaType == StreamMedia.MediaType.Live) streamMedia.externalId else null
    },
    VIDEO_VDMS_GUID("video_vdms_guid") {
        override fun getValue(streamMedia: StreamMedia?) = if (streamMedia?.mediaType == StreamMedia.MediaType.Live) streamMedia.asset else null
    },
    VIDEO_FREEWHEEL_ID("video_freewheel_id") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.freewheelId
    },
    VIDEO_UID("video_uid") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.uid
    },
    VIDEO_PRIMARY_BUSINESS_UNIT("video_primary_business_unit") {
        override fun getValue(clientProperties: FoxClientProperties?) = clientProperties?.primaryBusinessUnit
    },
    VIDEO_SECONDARY_BUSINESS_UNIT("video_secondary_business_unit") {
        override fun getValue(clientProperties: FoxClientProperties?) = clientProperties?.secondaryBusinessUnit
    },
    VIDEO_SERIES_ID("video_series_id") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.showCode
    },
    VIDEO_SERIES_NAME("video_series_name") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.seriesName
    },
    VIDEO_FOX_PROFILE("video_fox_profile") {
        override fun getValue(clientProperties: FoxClientProperties?) = clientProperties?.foxProfile
    },
    VIDEO_CONTENT_LENGTH("video_content_length") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.durationInSeconds
    },
    VIDEO_CONTENT_TYPE("video_content_type") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.releaseType
    },
    /**
     * Scope 16384 is 0x4000, the type shared by CONTENT_STARTED and its chapter variants. Only the
     * variants carry a startType, so plain CONTENT_STARTED gives null.
     */
    VIDEO_START_TYPE("video_start_type", scope = 16384) {
        override fun getValue(event: VideoEvent) = event.startType
    },
    VIDEO_EVENT_SHOW_TYPE("video_event_show_type") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.eventShowType
    },
    VIDEO_MEDIA_TYPE("video_media_type", value = "video"),
    VIDEO_AD_MODEL("video_ad_model") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.contentAdType
    },
    VIDEO_CONTENT_LENGTH_FORMAT("video_content_length_format") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.getContentLengthFormat()
    },
    VIDEO_RATING("video_rating") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.contentRating
    },
    RATING("rating", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.contentRating
    },
    VIDEO_ASSET_CATEGORY("video_asset_category") {
        // A seriesType of "sportingEvent" takes priority; otherwise, including for null media, the
        // category is videoType.
        override fun getValue(streamMedia: StreamMedia?) = if (streamMedia?.seriesType == "sportingEvent") streamMedia.seriesType else streamMedia?.videoType
    },
    VIDEO_GENRE("video_genre") {
        // joinToString uses ", " by default, so the genres Drama and Comedy give "Drama, Comedy",
        // while GENRE passes the collection itself.
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.genres?.joinToString()
    },
    VIDEO_SEASON_NUMBER("video_season_number") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.seasonNumber
    },
    VIDEO_EPISODE_NUMBER("video_episode_number") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.episodeNumber
    },
    VIDEO_TMS_ID("video_tms_id") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.tmsId
    },
    VIDEO_STATION_ID("video_station_id") {
        // Keeps the last known call sign when the media has none
        override fun getValue(streamMedia: StreamMedia?): Any? {
            // The value written here lives in the one shared enum constant, so it carries over to
            // later streams. Once it is set, computeValue's final fallback also returns it.
            value = streamMedia?.callSign ?: value
            return value
        }
    },
    VIDEO_NETWORK("video_network") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.network
    },
    VIDEO_AFFILIATE_WINDOW("video_affiliate_window") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.affiliateWindow
    },
    VIDEO_AUTHORIZING_NETWORK("video_authorizing_network"),
    VIDEO_PLAYER_TYPE("video_player_type") {
        override fun getValue(clientProperties: FoxClientProperties?) = clientProperties?.playerType
    },
    VIDEO_CONTENT_CHANNEL("video_content_channel") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.callSign
    },
    VIDEO_SPORTS_TYPE("video_sports_type") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.sportTag
    },
    VIDEO_SPONSOR("video_sponsor"),
    VIDEO_SCREEN_LAYOUT("video_screen_layout"),
    VIDEO_AIRPLAY("video_airplay"),
    VIDEO_FIRST_AIR_DATE("video_first_air_date") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.originalAirDate
    },
    VIDEO_FIRST_DIGITAL_DATE("video_first_digital_date") {
        // This reads the same originalAirDate as VIDEO_FIRST_AIR_DATE and AIRDATE.
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.originalAirDate
    },
    VIDEO_PAGE_NAME("page_name"),
    VIDEO_PAGE_TYPE("page_type"),
    VIDEO_ORIGINATOR("video_originator"),
    VIDEO_CROSS_DEVICE_PLAY("video_cross_device_play"),
    VIDEO_CAST_SOURCE_NAME("video_cast_source_name"),
    VIDEO_CAST_SOURCE_PLATFORM("video_cast_source_platform"),
    VIDEO_CAST_SOURCE_VERSION("video_cast_source_version"),
    VIDEO_CAST_SOURCE_BUILD("video_cast_source_build"),
    VIDEO_CONTENT_SUBSCRIPTION_TYPE("video_content_subscription_type") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.toVideoContentSubscriptionType()
    },
    VIDEO_FEED("video_feed") {
        // As with VIDEO_EXTERNAL_ID, only Live media yields a value.
        override fun getValue(streamMedia: StreamMedia?) = if (streamMedia?.mediaType == StreamMedia.MediaType.Live) streamMedia?.assetName else null
    },
    VIDEO_IS_RESUME("video_is_resume", scope = 32) {
        // Scope 32 limits this entry to PLAYBACK_STARTED's type bit.
        override fun getValue(segmentListenerState: SegmentListenerState) = segmentListenerState.isResume
    },
    VIDEO_IS_CONTINUOUS("video_is_continuous") {
        override fun getValue(segmentListenerState: SegmentListenerState) = segmentListenerState.isContinuous
    },
    VIDEO_IS_RESTART("video_is_restart") {
        override fun getValue(segmentListenerState: SegmentListenerState) = segmentListenerState.isRestart
    },
    VIDEO_IS_AUTOPLAY("video_is_autoplay") {
        override fun getValue(segmentListenerState: SegmentListenerState) = segmentListenerState.isAutoplay
    },
    VIDEO_IS_FULLSCREEN("video_is_fullscreen") {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?) = foxPlayerMetrics?.isFullScreen
    },
    VIDEO_IS_LIVESTREAM("video_is_livestream") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.releaseType?.lowercase() == "live"
    },
    VIDEO_IS_OFFLINE("video_is_offline"),
    VIDEO_VOLUME("video_volume") {
        // This is the same volume reading as SOUND, under a different key and with the default
        // scope.
        override fun getValue(context: Context) = (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.getStreamVolume(AudioManager.STREAM_MUSIC)
    },
    VIDEO_PLAYBACK_SPEED("video_playback_speed") {
        // Whole rates drop the ".0", so 1.0 gives "1x" and 1.5 gives "1.5x". With no metrics or
        // rate the value is null.
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?) = foxPlayerMetrics?.playbackSpeedRate?.let { "$it".removeSuffix(".0") + "x" }
    },
    /**
     * Scope 1081344 is 0x108000, exactly the CONTENT_PLAYING and AD_PLAYING bits, which are the
     * only events getValue answers.
     */
    VIDEO_SECONDS_VIEWED("video_seconds_viewed", scope = 1081344) {
        private var lastContentPlaying: Date? = null
        private var lastAdPlaying: Date? = null
        override fun getValue(event: VideoEvent): Any? {
            // CONTENT_PLAYING reports 10 and AD_PLAYING reports 1, and each also stores the
            // current time in its field on this shared constant. Every other event gives null.
            return when (event) {
                VideoEvent.CONTENT_PLAYING -> {
                    lastContentPlaying = Calendar.getInstance().time
                    10
                }
                VideoEvent.AD_PLAYING -> {
                    lastAdPlaying = Calendar.getInstance().time
                    1
                }
                else -> null
            }
        }
    },
    VIDEO_CONTENT_TAGS("video_content_tags"),
    VIDEO_AD_NAME("video_ad_name", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.fwParameters?.fwAdTitle
    },
    VIDEO_AD_LENGTH("video_ad_length", scope = 66977792) {
        // roundToInt rounds ties up, so 30.4 gives 30 and 30.5 gives 31, and it throws on a NaN
        // duration.
        override fun getValue(streamAd: StreamAd?) = streamAd?.duration?.roundToInt()
    },
    VIDEO_AD_ID("video_ad_id", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.adId
    },
    VIDEO_FW_VCID2("video_fw_vcid2", scope = 66977792),
    VIDEO_FW_SITESECTION("video_fw_sitesection", scope = 66977792) {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.freewheelSiteSection
    },
    VIDEO_AD_POD_ID("video_ad_pod_id", scope = 66977792) {
        // The pod id is turned into text, so a null adPodId becomes "null".
        override fun getValue(podIdManager: PodIdManager) = "${podIdManager.adPodId}"
    },
    VIDEO_AD_POD_TYPE("video_ad_pod_type", scope = 66977792) {
        override fun getValue(streamBreak: StreamBreak?) = streamBreak?.position
    },
    VIDEO_AD_POD_NAME("video_ad_pod_name", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.fwParameters?.fwCampaignName
    },
    VIDEO_AD_POD_POSITION("video_ad_pod_position", scope = 66977792) {
        // This reads adPodId, while VIDEO_AD_IN_POD_POSITION below reads adPosition.
        override fun getValue(podIdManager: PodIdManager) = podIdManager.adPodId
    },
    VIDEO_AD_IN_POD_POSITION("video_ad_in_pod_position", scope = 66977792) {
        override fun getValue(podIdManager: PodIdManager) = podIdManager.adPosition
    },
    VIDEO_AD_CAMPAIGN_ID("video_ad_campaign_id", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.fwParameters?.fwCampaignName
    },
    VIDEO_AD_CREATIVE_ID("video_ad_creative_id", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.fwParameters?.fwCreativeName
    },
    VIDEO_AD_IS_SKIPPABLE("video_ad_is_skippable", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.isSkippable
    },
    VIDEO_AD_SITE_ID("video_ad_site_id", scope = 66977792),
    VIDEO_AD_PLACEMENT_ID("video_ad_placement_id", scope = 66977792),
    VIDEO_AD_ADVERTISER("video_ad_advertiser", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?) = streamAd?.fwParameters?.fwAdvertiserName
    },
    VIDEO_AD_CREATIVE_URL("video_ad_creative_url", scope = 66977792),
    /**
     * Scope 540672 is 0x84000, CONTENT_STARTED plus AD_STARTED. computeValue itself is overridden,
     * so the constant is returned for every request and no input or stored value is consulted.
     */
    VIDEO_NIELSEN_CLIENT_ID("video_nielsen_clientid", scope = 540672) {
        override fun computeValue(request: AnalyticRequest) = "YOUR_NIELSEN_CLIENT_ID"
    },
    VIDEO_NIELSEN_SUBBRAND("video_nielsen_subbrand", scope = 540672) {
        // The network is passed as it is, not lowercased as CHANNEL does, and toNielsenSubbrand
        // matches case-sensitively.
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.network?.toNielsenSubbrand()
    },
    VIDEO_CONTENT_CDN("video_content_cdn") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.cdn
    },
    VIDEO_CONTENT_PLATFORM("video_content_platform") {
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.contentPlatform
    },
    /**
     * Scope 469762048 is 0x1C000000, the three slate event types only.
     */
    VIDEO_SLATE_TYPE("video_slate_type", scope = 469762048) {
        override fun getValue(streamSlate: StreamAssetInfo?) = streamSlate?.meta?.slateType
    },
    /**
     * Scope 0 has no bits, so a bitwise test against it, such as VIDEO_CONTENT's mask, never
     * matches.
     */
    NIELSEN_ID3_TAG("nielsen_id3_tag", scope = 0),
    PAGE_COLLECTION_TITLE("page_collection_title") {
        // This reads the page collection title from the media's tracking properties, giving null
        // if any link in the chain is null.
        override fun getValue(streamMedia: StreamMedia?) = streamMedia?.trackingData?.properties?.pageCollectionTitle
    };
}
