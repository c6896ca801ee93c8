/*
 * Declares the values the heartbeat metadata builders read: sign-in state, ad and ad-break
 * details, playback position and video item attributes. Each builder in the meta package takes a
 * Data in its constructor and reads these properties only when its build method runs. Where a
 * value is null, empty or out of range, the builder puts a placeholder string or a default number
 * in its place. The var properties can be reassigned between builds, so each build reflects the
 * values at the moment it is called.
 */
package com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces

import android.view.accessibility.CaptioningManager
import com.adobe.primetime.va.simple.MediaHeartbeatConfig
import java.util.Date

/**
 * [Data] The Data interface defines an abstraction for the fields necessary for heartbeat tracking.
 */

interface Data {
    val isContinuousPlay: Boolean
    val authManagerIsUserAuthenticated: Boolean
    val authManagerCurrentMvpdProviderId: String
    val authManagerIsAuthenticated: Boolean
    val authManagerIsLoggedInPreviewPass: Boolean
    val authManagerUserNetworkEntitlements: String
    val authorizingNetwork: String
    val authorizingNetworkList: String
    var adPodPosition: String?
    var adCreative: String?
    var adName: String?
    var adTitle: String?
    var adPosition: Long
    /**
     * Zero or negative lengths are sent to createAdObject as 30.0.
     */
    var adLength: Double
    val adobePlayerId: String
    var adAdvertiser: String?
    var mediaHeartbeatConfig: MediaHeartbeatConfig
    val profileManagerProfileId: String?
    var positionInMs: Long
    var playerElapsedTimeMs: Double
    /**
     * Copied into both the playhead and position entries at session start.
     */
    var playHead: Double
    /**
     * Null gives the stream type "no stream type", PLAY_ACTION_LIVE gives "live", and any other
     * value gives "vod".
     */
    var playAction: Int?
    var playerBitRate: Long
    var playerFramesDropped: Long
    var playerFps: Int
    var videoItemContentSKU: List<String>?
    val videoItemUrl: String?
    val videoItemName: String?
    val videoItemSeriesName: String?
    val videoItemId: String?
    val videoItemCallSign: String?
    val videoItemIsVideoTypeMovie: Boolean?
    val videoItemIsVideoTypeFullEpisode: Boolean?
    val videoItemNetwork: String?
    val videoItemRequiresAuth: Boolean?
    val videoItemVideoType: String?
    val configHeartbeatChannel: String?
    val videoItemEpisodeNumber: Int?
    val videoItemSeasonNumber: Int?
    val videoItemDatePublished: Date?
    val videoItemOriginalAirDate: Date?
    val videoItemGenreList: List<String>?
    val videoItemDurationInSeconds: Double?
    val videoItemContentRating: String?
    val videoItemTrackingDataPropAffProg: String?
    val videoItemTrackingDataPropAffWin: String?
    /** AssetId that will come with VideoItem. Used for heartbeat data tracking. */
    val videoItemAssetId: String?
    /** AssetGuid that will come with VideoItem. Used for heartbeat data tracking. */
    val videoItemGuid: String?
    /** Metaserver field in heartbeat data tracking is asset metaserver id : videoItem metaserverid field. */
    val videoItemAssetMetaServer: String?
    val videoItemContentAdType: String?
    val isVideoRestarted: Boolean
    val embeddedHost: String
    val castSourceId: String
    val videoItemTmsId: String?
    val captioningManager: CaptioningManager?
    val isCrossDevice: Boolean
    var isResume: Boolean
    val previewPassFacadePreviewPassFacadeTime: Long
    var adBreakName: String?
    var adIsCurrentAdATrueXAd: Boolean
    var adBreakSlotType: String?
    var adBreakHasTrueX: Boolean
    /**
     * Negative values are sent as 0.0.
     */
    var adBreakStartTime: Double
    var adPositionInPod: String?
    val isStreamContainAds: Boolean
}
