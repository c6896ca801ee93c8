/*
 * Carries the stream asset info and optional tracking data of an asset event on top of the shared
 * PlayerEvent fields. The constructor is private, so events come only from the nested Builder. The
 * base builder holds the context, source, position, media and debug flag, the subclass setters add
 * the asset fields, and build() copies every value into a new event.
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.view.View

/**
 *
 *  PlayerEvent object used when an Asset Event has been triggered in the Video Player SDK.
 *
 * @property [streamAssetInfo] The [StreamAssetInfo] associated with the PlayerEvent.
 * @property [streamTrackingData] The [StreamTrackingData] associated with the PlayerEvent.
 *
 */
@PlayerAPI
class AssetEvent private constructor(
    val streamAssetInfo: StreamAssetInfo,
    val streamTrackingData: StreamTrackingData?,
    context: Context,
    source: Any,
    position: Long,
    streamMedia: StreamMedia?,
    isDebugMode: Boolean,
    contentPosition: Long?,
    seekPosition: Long?,
    videoSurfaceView: View?,
): PlayerEvent(
    context,
    source,
    position,
    streamMedia,
    isDebugMode,
    contentPosition,
    seekPosition,
    videoSurfaceView
) {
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
         * This property is lateinit with no default, so calling build() before setStreamAssetInfo
         * throws UninitializedPropertyAccessException when build() reads it.
         */
        private lateinit var streamAssetInfo: StreamAssetInfo
        private var streamTrackingData: StreamTrackingData? = null

        /**
         * Overridden only so the call returns this AssetEvent.Builder, which keeps a chain able to
         * go on to setStreamAssetInfo and build().
         */
        @PlayerAPI
        override fun setContentPosition(
            contentPosition: Long?
        ) = apply { super.setContentPosition(contentPosition) }

        @PlayerAPI
        fun setStreamAssetInfo(
            streamAssetInfo: StreamAssetInfo
        ) = apply { this.streamAssetInfo = streamAssetInfo }

        @PlayerAPI
        fun setStreamTrackingData(
            streamTrackingData: StreamTrackingData?
        ) = apply { this.streamTrackingData = streamTrackingData }

        /**
         * seekPosition and videoSurfaceView come from the base builder's state, because this
         * builder adds no override for them.
         */
        @PlayerAPI
        override fun build() = AssetEvent(
            streamAssetInfo = streamAssetInfo,
            streamTrackingData = streamTrackingData,
            context = context,
            source = source,
            position = position,
            streamMedia = streamMedia,
            isDebugMode = isDebugMode,
            contentPosition = contentPosition,
            seekPosition = seekPosition,
            videoSurfaceView = videoSurfaceView,
        )
    }
}
