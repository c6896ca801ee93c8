package com.valroto.playbacktypemodels

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What to play and how: on demand (from the start, from a resume point, or downloaded), at the
 * live edge (with or without the right to restart), a live restart, or any of these behind an
 * authentication prompt. Each type carries the data its player needs and the capabilities the
 * player offers for it. It travels in bundles under "EXTRA_PLAYBACK_TYPE_WITH_DATA".
 */
sealed class PlaybackTypeWithData : PlaybackTypeCapabilities, Parcelable {
    /** The player-screen url the player loads for this type. */
    abstract val preferredPlayerScreenUrl: String?
    abstract val audioOnly: Boolean
    abstract val network: String?
    abstract val id: String?

    sealed class OnDemand : PlaybackTypeWithData() {
        @Parcelize
        data class OnDemandWatch(
            val url: String?,
            override val audioOnly: Boolean,
            override val network: String?,
            val itemId: String?,
            val freewheelSiteSection: String?
        ) : OnDemand(), PlaybackTypeCapabilities by ON_DEMAND {
            override val preferredPlayerScreenUrl get() = url
            override val id get() = itemId
        }

        @Parcelize
        data class OnDemandResume(
            val url: String?,
            override val audioOnly: Boolean,
            override val network: String?,
            val itemId: String?,
            val resumePoint: Long,
            val freewheelSiteSection: String?
        ) : OnDemand(), PlaybackTypeCapabilities by ON_DEMAND_RESUME {
            override val preferredPlayerScreenUrl get() = url
            override val id get() = itemId
        }

        /**
         * A downloaded video, played from its local location.
         */
        @Parcelize
        data class OnDemandWatchDownload(
            val url: String?,
            val assetId: String
        ) : OnDemand(), PlaybackTypeCapabilities by ON_DEMAND {
            override val preferredPlayerScreenUrl get() = url
            override val audioOnly get() = false
            override val network: String? get() = null
            override val id get() = assetId
        }

        @Parcelize
        data class OnDemandResumeDownload(
            val url: String? = null,
            val assetId: String,
            val resumePosition: Long
        ) : OnDemand(), PlaybackTypeCapabilities by ON_DEMAND_RESUME {
            override val preferredPlayerScreenUrl get() = url
            override val audioOnly get() = false
            override val network: String? get() = null
            override val id get() = assetId
        }
    }

    sealed class LiveEdge : PlaybackTypeWithData() {
        /**
         * Live, with the right to restart the airing from its start (restartPlayerScreenUrl).
         */
        @Parcelize
        data class LiveEdgeWithRestartRights(
            val restartPlayerScreenUrl: String?,
            val isTimeShiftedLiveStream: Boolean,
            val livePlayerScreenUrl: String?,
            override val audioOnly: Boolean,
            override val network: String?,
            val videoId: String?,
            val freewheelSiteSection: String?
        ) : LiveEdge(), PlaybackTypeCapabilities by LIVE_EDGE_WITH_RESTART {
            override val preferredPlayerScreenUrl get() = livePlayerScreenUrl
            override val id get() = videoId
        }

        @Parcelize
        data class LiveEdgeWithNoRestartRights(
            val livePlayerScreenUrl: String?,
            override val audioOnly: Boolean,
            override val network: String?,
            val videoId: String?,
            val freewheelSiteSection: String?
        ) : LiveEdge(), PlaybackTypeCapabilities by LIVE_EDGE {
            override val preferredPlayerScreenUrl get() = livePlayerScreenUrl
            override val id get() = videoId
        }
    }

    /**
     * A live airing played from its start, from a time-shifted live stream or from its on-demand
     * copy (restartPlayerScreenUrl).
     */
    sealed class LiveRestart : PlaybackTypeWithData() {
        @Parcelize
        data class LiveRestartWithTimeShiftedLiveStream(
            val livePlayerScreenUrl: String?,
            val restartPlayerScreenUrl: String?,
            override val audioOnly: Boolean,
            override val network: String?,
            val videoId: String?,
            val freewheelSiteSection: String?
        ) : LiveRestart(), PlaybackTypeCapabilities by LIVE_RESTART {
            override val preferredPlayerScreenUrl get() = restartPlayerScreenUrl
            override val id get() = videoId
        }

        @Parcelize
        data class LiveRestartWithOnDemand(
            val livePlayerScreenUrl: String?,
            val restartPlayerScreenUrl: String?,
            override val audioOnly: Boolean,
            override val network: String?,
            val videoId: String?,
            val freewheelSiteSection: String?
        ) : LiveRestart(), PlaybackTypeCapabilities by LIVE_RESTART {
            override val preferredPlayerScreenUrl get() = restartPlayerScreenUrl
            override val id get() = videoId
        }
    }

    /**
     * The user must sign in before playbackTypeWithData can play; everything else is that type's.
     */
    @Parcelize
    data class AuthPrompt(
        val playbackTypeWithData: PlaybackTypeWithData
    ) : PlaybackTypeWithData(), PlaybackTypeCapabilities by playbackTypeWithData {
        override val preferredPlayerScreenUrl get() = playbackTypeWithData.preferredPlayerScreenUrl
        override val audioOnly get() = playbackTypeWithData.audioOnly
        override val network get() = playbackTypeWithData.network
        override val id get() = playbackTypeWithData.id
    }

    /**
     * Nothing to play.
     */
    @Parcelize
    data object Empty : PlaybackTypeWithData(), PlaybackTypeCapabilities by NONE {
        override val preferredPlayerScreenUrl: String? get() = null
        override val audioOnly get() = false
        override val network: String? get() = null
        override val id: String? get() = null
    }

    /**
     * True for live-edge and live-restart types, also behind an auth prompt.
     */
    fun isLiveType(): Boolean = when (this) {
        is LiveEdge, is LiveRestart -> true
        is AuthPrompt -> playbackTypeWithData.isLiveType()
        else -> false
    }

    companion object {
        /**
         * The type stored under key, or null when the bundle is null, holds none, holds another
         * class or cannot be read.
         */
        @JvmStatic
        fun fromBundleSafely(bundle: Bundle?, key: String): PlaybackTypeWithData? = try {
            bundle?.classLoader = PlaybackTypeWithData::class.java.classLoader
            @Suppress("DEPRECATION")
            bundle?.getParcelable<Parcelable>(key) as? PlaybackTypeWithData
        } catch (e: RuntimeException) {
            null
        }
    }
}

/**
 * True for a live type; false for null.
 */
fun isLiveType(playbackTypeWithData: PlaybackTypeWithData?): Boolean = playbackTypeWithData?.isLiveType() ?: false

/** The play action analytics reports as live. */
const val PLAY_ACTION_LIVE = 1104

private data class Capabilities(
    override val supportsScrubbing: Boolean = false,
    override val supportsPause: Boolean = false,
    override val supportsFastForward: Boolean = false,
    override val supportsRewind: Boolean = false,
    override val supportsEndcard: Boolean = false,
    override val supportsLinkToSeriesButton: Boolean = false,
    override val supportsAdInfoInPreplay: Boolean = false,
    override val supportsLiveRestart: Boolean = false,
    override val supportsLiveAssetInfo: Boolean = false,
    override val supportsRatingLogo: Boolean = false,
    override val supportsAffiliateLogo: Boolean = false,
    override val supportsResumeAtProgressPoint: Boolean = false,
    override val playAction: Int = 0,
    override val supportsBookmarks: Boolean = false,
    override val usesLiveEntitlements: Boolean = false,
    override val usesLiveMetadataDisplay: Boolean = false
) : PlaybackTypeCapabilities

private val NONE = Capabilities()

private val ON_DEMAND = Capabilities(
    supportsScrubbing = true, supportsPause = true, supportsFastForward = true, supportsRewind = true,
    supportsEndcard = true, supportsLinkToSeriesButton = true, supportsAdInfoInPreplay = true,
    supportsRatingLogo = true, supportsBookmarks = true
)

private val ON_DEMAND_RESUME = ON_DEMAND.copy(supportsResumeAtProgressPoint = true)

private val LIVE_EDGE = Capabilities(
    supportsLiveAssetInfo = true, supportsRatingLogo = true, supportsAffiliateLogo = true,
    playAction = PLAY_ACTION_LIVE, usesLiveEntitlements = true, usesLiveMetadataDisplay = true
)

private val LIVE_EDGE_WITH_RESTART = LIVE_EDGE.copy(supportsLiveRestart = true)

private val LIVE_RESTART = LIVE_EDGE.copy(
    supportsScrubbing = true, supportsPause = true, supportsFastForward = true, supportsRewind = true,
    supportsLiveRestart = true, playAction = 0
)
