/*
 * Carries the arguments of a playback request: the base player event fields, plus stream
 * identifiers, manifest and redirect URLs, tracking data, ads, a lifecycle and a restart flag. The
 * constructor is private, so instances come only from the nested Builder. The Builder collects the
 * base fields through PlayerEvent.Builder and its own optional ones through setters, then build()
 * hands all sixteen values to the constructor in order.
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle

/**
 * The first eight parameters are forwarded unchanged to PlayerEvent; only the last eight are
 * stored as properties of this class.
 */
class PlaybackEvent private constructor(
    context: Context,
    source: Any,
    position: Long,
    streamMedia: StreamMedia?,
    isDebugMode: Boolean,
    contentPosition: Long?,
    seekPosition: Long?,
    videoSurfaceView: View?,
    val ads: StreamAds?,
    val fromRestart: Boolean,
    val lifecycle: Lifecycle?,
    val manifestUrl: String?,
    val prefix: String?,
    val redirectUrl: String?,
    val sid: String?,
    val trackingData: StreamTrackingData?
) : PlayerEvent(
    context,
    source,
    position,
    streamMedia,
    isDebugMode,
    contentPosition,
    seekPosition,
    videoSurfaceView
) {

    /**
     * The required base values are fixed when the builder is created; everything else is optional
     * and keeps its default until a setter is called.
     */
    class Builder(
        context: Context,
        source: Any,
        position: Long,
        streamMedia: StreamMedia?,
        isDebugMode: Boolean,
    ) : PlayerEvent.Builder(context, source, position, streamMedia, isDebugMode) {
        /**
         * All optional fields default to null, and fromRestart defaults to false, so build() works
         * even when none of the setters is called.
         */
        private var sid: String? = null
        private var prefix: String? = null
        private var manifestUrl: String? = null
        private var redirectUrl: String? = null
        private var trackingData: StreamTrackingData? = null
        private var lifecycle: Lifecycle? = null
        private var ads: StreamAds? = null
        private var fromRestart: Boolean = false

        /**
         * Overridden only to narrow the return type to this Builder, so a chain can continue with
         * setAds, setSid and the other subclass setters. setSeekPosition is not overridden and
         * returns the base Builder, so subclass setters must come before it in a chain.
         */
        override fun setContentPosition(contentPosition: Long?): Builder {
            this.contentPosition = contentPosition
            return this
        }

        override fun setVideoSurfaceView(videoSurface: View?): Builder {
            super.setVideoSurfaceView(videoSurface)
            return this
        }

        fun setAds(ads: StreamAds?): Builder {
            this.ads = ads
            return this
        }

        fun setFromRestart(fromRestart: Boolean): Builder {
            this.fromRestart = fromRestart
            return this
        }

        fun setLifecycle(lifecycle: Lifecycle?): Builder {
            this.lifecycle = lifecycle
            return this
        }

        fun setManifestUrl(manifestUrl: String?): Builder {
            this.manifestUrl = manifestUrl
            return this
        }

        fun setPrefix(prefix: String?): Builder {
            this.prefix = prefix
            return this
        }

        fun setRedirectUrl(redirectUrl: String?): Builder {
            this.redirectUrl = redirectUrl
            return this
        }

        fun setSid(sid: String?): Builder {
            this.sid = sid
            return this
        }

        fun setTrackingData(trackingData: StreamTrackingData?): Builder {
            this.trackingData = trackingData
            return this
        }

        /**
         * Covariant override that returns PlaybackEvent, combining the protected base fields set
         * through the inherited setters with this builder's own fields. Each call builds a new
         * event from the current values.
         */
        override fun build() = PlaybackEvent(
            context,
            source,
            position,
            streamMedia,
            isDebugMode,
            contentPosition,
            seekPosition,
            videoSurfaceView,
            ads,
            fromRestart,
            lifecycle,
            manifestUrl,
            prefix,
            redirectUrl,
            sid,
            trackingData
        )
    }
}
