package com.valroto.android.video.player

/**
 * An ad event of an IMA stream, in the player's own terms: its type, the ad it concerns and the
 * ad data that came with it.
 */
data class FoxAdEvent(
    @JvmField val type: FoxAdEventType,
    @JvmField val ad: FoxAd?,
    @JvmField val adData: Map<String, String>
)

/**
 * The types of [FoxAdEvent]; UNKNOWN stands for any type the player doesn't map.
 */
enum class FoxAdEventType {
    ALL_ADS_COMPLETED,
    AD_BREAK_FETCH_ERROR,
    CLICKED,
    COMPLETED,
    CUEPOINTS_CHANGED,
    CONTENT_PAUSE_REQUESTED,
    CONTENT_RESUME_REQUESTED,
    FIRST_QUARTILE,
    LOG,
    AD_BREAK_READY,
    MIDPOINT,
    PAUSED,
    RESUMED,
    SKIPPABLE_STATE_CHANGED,
    SKIPPED,
    STARTED,
    TAPPED,
    ICON_TAPPED,
    ICON_FALLBACK_IMAGE_CLOSED,
    THIRD_QUARTILE,
    LOADED,
    AD_PROGRESS,
    AD_BUFFERING,
    AD_BREAK_STARTED,
    AD_BREAK_ENDED,
    AD_PERIOD_STARTED,
    AD_PERIOD_ENDED,
    UNKNOWN
}

/**
 * A companion ad of a [FoxAd].
 */
data class FoxCompanionAd(
    @JvmField val apiFramework: String?,
    @JvmField val resourceValue: String?,
    @JvmField val width: Int?,
    @JvmField val height: Int?
)

/**
 * A universal ad id of a [FoxAd]: the registry and the id in it.
 */
data class FoxUniversalAdId(
    @JvmField val adIdRegistry: String?,
    @JvmField val adIdValue: String?
)

/**
 * Where a [FoxAd] sits in its pod. adPosition counts from 1 up to totalAds; the durations and
 * offsets are in seconds.
 */
data class FoxAdPodInfo(
    @JvmField val adPosition: Int?,
    @JvmField val podIndex: Int?,
    @JvmField val totalAds: Int?,
    @JvmField val isBumper: Boolean?,
    @JvmField val maxDuration: Double?,
    @JvmField val timeOffset: Double?
)
