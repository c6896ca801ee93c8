package com.valroto.android.video.player.args

import android.content.Context
import android.view.View

/**
 * PlayerEvent object used when an Ad Event has been triggered in the Video Player SDK.
 *
 * @property [ad] The [StreamAd] associated with the PlayerEvent.
 * @property [assetTrackingData] The [StreamTrackingData] associated with the PlayerEvent.
 * @property [brk] The [StreamBreak] associated with the PlayerEvent.
 * @property [clickedUrl] The clicked url associated with the PlayerEvent.
 * @property [friendlyObstructions] The list of [View] associated with the PlayerEvent.
 * @property [playerVolume] The player volume, defaults to 0.0.
 * @property [progress] The progress of the Ad as an Int.
 * @property [quartile] The [AdQuartileType] associated with the PlayerEvent.
 * @property [tickMs] The tickMs associated with the PlayerEvent.
 *
 */
@PlayerAPI
class AdEvent private constructor(
    context: Context,
    source: Any,
    position: Long,
    streamMedia: StreamMedia?,
    isDebugMode: Boolean,
    contentPosition: Long?,
    seekPosition: Long?,
    videoSurfaceView: View?,
    val ad: StreamAd?,
    val assetTrackingData: StreamTrackingData?,
    val brk: StreamBreak?,
    val clickedUrl: String?,
    val friendlyObstructions: List<View>?,
    val playerVolume: Float,
    val progress: Int,
    val quartile: AdQuartileType?,
    val tickMs: Long,
) : PlayerEvent(
    context,
    source,
    position,
    streamMedia,
    isDebugMode,
    contentPosition,
    seekPosition,
    videoSurfaceView,
) {
    /**
     * value is the percentage of the ad reached at each mark. Only the three inner quartiles
     * exist, with no entries for start or completion.
     */
    @PlayerAPI
    enum class AdQuartileType(val value: Int) {
        FirstQuartile(25),
        MidPoint(50),
        ThirdQuartile(75),
    }

    @PlayerAPI
    class Builder(
        context: Context,
        source: Any,
        position: Long,
        streamMedia: StreamMedia?,
        isDebugMode: Boolean,
    ): PlayerEvent.Builder(
        context,
        source,
        position,
        streamMedia,
        isDebugMode,
    ) {
        /**
         * Every ad field is optional. build() works with none of them set, leaving null for the
         * references and 0 for the numbers.
         */
        private var ad: StreamAd? = null
        private var assetTrackingData: StreamTrackingData? = null
        private var brk: StreamBreak? = null
        private var clickedUrl: String? = null
        private var friendlyObstructions: List<View>? = null
        /**
         * If never set, the event reports a volume of 0F, which cannot be told apart from a muted
         * player.
         */
        private var playerVolume: Float = 0F
        private var progress: Int = 0
        private var quartile: AdQuartileType? = null
        private var tickMs: Long = 0

        /**
         * Overridden only so that apply returns AdEvent.Builder, which keeps ad setters such as
         * setAd callable later in the same chain.
         */
        @PlayerAPI
        override fun setContentPosition(
            contentPosition: Long?
        ) = apply { super.setContentPosition(contentPosition) }

        /**
         * Same narrowing as setContentPosition: the return type stays AdEvent.Builder for
         * chaining.
         */
        @PlayerAPI
        override fun setVideoSurfaceView(
            videoSurface: View?
        ) = apply { super.setVideoSurfaceView(videoSurface) }

        @PlayerAPI
        fun setAd(
            ad: StreamAd?,
        ) = apply { this.ad = ad }

        @PlayerAPI
        fun setAssetTrackingData(
            assetTrackingData: StreamTrackingData?,
        ) = apply { this.assetTrackingData = assetTrackingData }

        @PlayerAPI
        fun setAdBreak(
            brk: StreamBreak?,
        ) = apply { this.brk = brk }

        @PlayerAPI
        fun setClickedUrl(
            clickedUrl: String?,
        ) = apply { this.clickedUrl = clickedUrl }

        @PlayerAPI
        fun setFriendlyObstructions(
            friendlyObstructions: List<View>?,
        ) = apply { this.friendlyObstructions = friendlyObstructions }

        @PlayerAPI
        fun setPlayerVolume(
            playerVolume: Float,
        ) = apply { this.playerVolume = playerVolume }

        @PlayerAPI
        fun setProgress(
            progress: Int,
        ) = apply { this.progress = progress }

        @PlayerAPI
        fun setAdQuartile(
            quartile: AdQuartileType?,
        ) = apply { this.quartile = quartile }

        @PlayerAPI
        fun setTickMs(
            tickMs: Long,
        ) = apply { this.tickMs = tickMs }

        /**
         * Each call makes a new AdEvent from the builder's current state, so one builder can
         * produce several events.
         */
        @PlayerAPI
        override fun build() = AdEvent(
            context = context,
            source = source,
            position = position,
            streamMedia = streamMedia,
            isDebugMode = isDebugMode,
            contentPosition = contentPosition,
            seekPosition = seekPosition,
            videoSurfaceView = videoSurfaceView,
            ad = ad,
            assetTrackingData = assetTrackingData,
            brk = brk,
            clickedUrl = clickedUrl,
            friendlyObstructions = friendlyObstructions,
            playerVolume = playerVolume,
            progress = progress,
            quartile = quartile,
            tickMs = tickMs,
        )
    }
}
