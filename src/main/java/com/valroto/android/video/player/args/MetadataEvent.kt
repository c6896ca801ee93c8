/*
 * Builds, step by step, a read-only event that carries the data for a metadata load. Callers
 * create a Builder with the context, source, position, debug flag and metadata loader
 * configuration. They chain setters for the optional values and then call build, which copies
 * every collected value into the private constructor. The first eight values go to the PlayerEvent
 * superclass, and the rest become read-only properties of this event.
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import com.valroto.android.video.player.loaders.MediaMetadataLoader

/**
 * The constructor is private, so instances come only from Builder.build. The parameters after
 * videoSurfaceView are exposed as vals, while the earlier ones are only forwarded to PlayerEvent.
 */
class MetadataEvent private constructor(
        context: Context,
        source: Any,
        position: Long,
        streamMedia: StreamMedia?,
        isDebugMode: Boolean,
        contentPosition: Long?,
        seekPosition: Long?,
        videoSurfaceView: View?,
        val ads: StreamAds?,
        val configuration: MediaMetadataLoader.Configuration,
        val fromRestart: Boolean,
        val isErrorRetry: Boolean,
        val lifecycle: Lifecycle?,
        val manifestUrl: String?,
        val prefix: String?,
        val redirectUrl: String?,
        val sid: String?,
        val trackingData: StreamTrackingData?
) : PlayerEvent(context, source, position, streamMedia, isDebugMode, contentPosition, seekPosition, videoSurfaceView) {
    
    /**
     * Beyond what PlayerEvent.Builder takes, metadataConfig is the only extra required value here.
     * streamMedia may be left out and then defaults to null.
     */
    class Builder(
            context: Context,
            source: Any,
            position: Long,
            streamMedia: StreamMedia? = null,
            isDebugMode: Boolean,
            private val metadataConfig: MediaMetadataLoader.Configuration
    ) : PlayerEvent.Builder(context, source, position, streamMedia, isDebugMode) {
        
        /**
         * Each optional field starts as null or false, and build passes it on unchanged if its
         * setter is never called.
         */
        private var ads: StreamAds? = null
        private var fromRestart: Boolean = false
        private var isErrorRetry: Boolean = false
        private var lifecycle: Lifecycle? = null
        private var manifestUrl: String? = null
        private var prefix: String? = null
        private var redirectUrl: String? = null
        private var sid: String? = null
        private var trackingData: StreamTrackingData? = null
        
        /**
         * Overridden only to narrow the return type to this Builder, so a chain such as
         * setVideoSurfaceView(v).setSid(s) still reaches the setters declared here.
         */
        override fun setVideoSurfaceView(videoSurface: View?): Builder {
            super.setVideoSurfaceView(videoSurface)
            return this
        }
        
        fun setAds(ads: StreamAds?) = apply {
            this.ads = ads
        }
        
        fun setFromRestart(fromRestart: Boolean) = apply {
            this.fromRestart = fromRestart
        }
        
        fun setIsErrorRetry(isErrorRetry: Boolean) = apply {
            this.isErrorRetry = isErrorRetry
        }
        
        fun setLifecycle(lifecycle: Lifecycle?) = apply {
            this.lifecycle = lifecycle
        }
        
        fun setManifestUrl(manifestUrl: String?) = apply {
            this.manifestUrl = manifestUrl
        }
        
        fun setPrefix(prefix: String?) = apply {
            this.prefix = prefix
        }
        
        fun setRedirectUrl(redirectUrl: String?) = apply {
            this.redirectUrl = redirectUrl
        }
        
        fun setSid(sid: String?) = apply {
            this.sid = sid
        }
        
        fun setTrackingData(trackingData: StreamTrackingData?) = apply {
            this.trackingData = trackingData
        }
        
        /**
         * Arguments are positional and must follow the constructor order. manifestUrl, prefix,
         * redirectUrl and sid share a type, as do fromRestart and isErrorRetry, so swapping two of
         * them still compiles.
         */
        override fun build() = MetadataEvent(
                context,
                source,
                position,
                streamMedia,
                isDebugMode,
                contentPosition,
                seekPosition,
                videoSurfaceView,
                ads,
                metadataConfig,
                fromRestart,
                isErrorRetry,
                lifecycle,
                manifestUrl,
                prefix,
                redirectUrl,
                sid,
                trackingData
        )
    }
}
