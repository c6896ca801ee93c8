/*
 * Turns a StreamMedia item into a configuration object for a cast receiver and serializes it to
 * JSON with Gson. The companion factory works out the video ID, mode and watch stream type from
 * the media type and the restart flag. It wraps the params and auth in their parcelable forms and
 * passes everything through the Builder. The Builder's fluent setters fill the private
 * constructor, and toJson reflects over the resulting fields, so property names become JSON keys
 * unless @SerializedName renames them.
 */
package com.valroto.android.video.player.ext.cast

import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastAuth
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastParams
import com.valroto.android.video.player.ext.cast.args.StreamCastAuth
import com.valroto.android.video.player.ext.cast.args.StreamCastParams
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The constructor is private, so instances come only from Builder.build(); Gson reads the fields
 * by reflection, so private properties still appear in toJson output.
 */
class CastConfigKt private constructor(
    @SerializedName("type") private val messageType: CastChannel.MessageType?,
    private val releaseURL: String?,
    val videoID: String?,
    val listingID: String?,
    private val params: ParcelableStreamCastParams?,
    val watch: CastConfigWatch?,
    private val auth: ParcelableStreamCastAuth?,
    private val image: String?,
    val mode: String?, // "live" or "vod"
    private val captionLang: String?, // "off" or "on"
    private val captionIndex: String?,
    private val captionStyle: CastCaptionStyle?,
    private val sourcePlatform: String?,
    val siteSection: String?,
    @SerializedName("google_advertising_id") val googleAdvertisingId: String?,
    private val videoCastSourcePlatform: String? = "android",
    val nielsenOptOut: Boolean?,
    val restart: Boolean?,
    private val videoCrossDevicePlay: Boolean? = true,
    private val restartPlayerScreenUrl: String?
) {
    /**
     * The parcelable field is returned as its StreamCastParams supertype, so callers never depend
     * on the parcelable wrapper.
     */
    fun getParams(): StreamCastParams? {
        return params
    }

    fun getAuth(): StreamCastAuth? {
        return auth
    }

    /**
     * Each setter overwrites one field and returns the same builder for chaining. Fields never set
     * stay null, except the two defaults below.
     */
    class Builder {
        private var messageType: CastChannel.MessageType? = null
        private var releaseURL: String? = null
        private var videoID: String? = null
        private var listingID: String? = null
        private var params: ParcelableStreamCastParams? = null
        private var watch: CastConfigWatch? = null
        private var auth: ParcelableStreamCastAuth? = null
        private var image: String? = null
        private var mode: String? = null
        private var captionLang: String? = null
        private var captionIndex: String? = null
        private var captionStyle: CastCaptionStyle? = null
        private var sourcePlatform: String? = null
        private var siteSection: String? = null
        private var googleAdvertisingId: String? = null
        /**
         * Unless overridden, every built config carries "android" here.
         */
        private var videoCastSourcePlatform: String? = "android"
        private var nielsenOptOut: Boolean? = null
        private var restart: Boolean? = null
        /**
         * Defaults to true, so a config is built with this flag on unless a caller explicitly
         * passes false or null.
         */
        private var videoCrossDevicePlay: Boolean? = true
        private var restartPlayerScreenUrl: String? = null

        fun messageType(messageType: CastChannel.MessageType?): Builder {
            this.messageType = messageType
            return this
        }

        fun releaseURL(releaseURL: String?): Builder {
            this.releaseURL = releaseURL
            return this
        }

        fun videoID(videoID: String?): Builder {
            this.videoID = videoID
            return this
        }

        fun listingID(listingID: String?): Builder {
            this.listingID = listingID
            return this
        }

        fun params(params: ParcelableStreamCastParams?): Builder {
            this.params = params
            return this
        }

        fun watch(watch: CastConfigWatch?): Builder {
            this.watch = watch
            return this
        }

        fun auth(auth: ParcelableStreamCastAuth?): Builder {
            this.auth = auth
            return this
        }

        fun image(image: String?): Builder {
            this.image = image
            return this
        }

        fun mode(mode: String?): Builder {
            this.mode = mode
            return this
        }

        fun captionLang(captionLang: String?): Builder {
            this.captionLang = captionLang
            return this
        }

        fun captionIndex(captionIndex: String?): Builder {
            this.captionIndex = captionIndex
            return this
        }

        fun captionStyle(captionStyle: CastCaptionStyle?): Builder {
            this.captionStyle = captionStyle
            return this
        }

        fun sourcePlatform(sourcePlatform: String?): Builder {
            this.sourcePlatform = sourcePlatform
            return this
        }

        fun siteSection(siteSection: String?): Builder {
            // An empty site section is stored as null so that the default Gson serializer drops
            // the key instead of sending an empty string.
            this.siteSection = if (siteSection.isNullOrEmpty()) null else siteSection
            return this
        }

        fun googleAdvertisingId(googleAdvertisingId: String?): Builder {
            this.googleAdvertisingId = googleAdvertisingId
            return this
        }

        fun videoCastSourcePlatform(videoCastSourcePlatform: String?): Builder {
            this.videoCastSourcePlatform = videoCastSourcePlatform
            return this
        }

        fun nielsenOptOut(nielsenOptOut: Boolean?): Builder {
            this.nielsenOptOut = nielsenOptOut
            return this
        }

        fun restart(restart: Boolean?): Builder {
            this.restart = restart
            return this
        }

        fun videoCrossDevicePlay(videoCrossDevicePlay: Boolean?): Builder {
            this.videoCrossDevicePlay = videoCrossDevicePlay
            return this
        }

        fun restartPlayerScreenUrl(url: String?): Builder {
            restartPlayerScreenUrl = url
            return this
        }

        /**
         * The builder is not validated or reset, so build() can be called again and each call
         * snapshots the current field values into a new instance.
         */
        fun build(): CastConfigKt {
            return CastConfigKt(
                messageType,
                releaseURL,
                videoID,
                listingID,
                params,
                watch,
                auth,
                image,
                mode,
                captionLang,
                captionIndex,
                captionStyle,
                sourcePlatform,
                siteSection,
                googleAdvertisingId,
                videoCastSourcePlatform,
                nielsenOptOut,
                restart,
                videoCrossDevicePlay,
                restartPlayerScreenUrl
            )
        }
    }

    /**
     * A new default Gson is created per call; with that default configuration null fields are
     * omitted, so unset values such as releaseURL never appear in the JSON.
     */
    fun toJson(): String {
        return Gson().toJson(this)
    }

    companion object {
        /**
         * Builds a config for loaded playback. messageType, releaseURL, captionIndex and
         * restartPlayerScreenUrl are never set here, so they stay null. streamMedia.id is used
         * both as listingID and as the watch streamId.
         */
        @JvmStatic
        fun fromCastPlaybackLoaded(
            streamMedia: StreamMedia,
            params: StreamCastParams,
            streamCastAuth: StreamCastAuth,
            isClosedCaptioning: Boolean,
            captionStyle: CastCaptionStyle,
            googleAdvertisingId: String,
            nielsenOptOut: Boolean,
            restart: Boolean
        ): CastConfigKt {

            // Worked case: a Live item with stationID "abc" and id "123" and restart false gives
            // videoID "abc?epgListingId=123", mode "live" and a watch type of "live". With restart
            // true, it gives restartId, mode "vod" and a watch type of "liveRestart".
            val videoID: String = getVideoIdFromStreamMedia(streamMedia, restart)
            val listingID: String = streamMedia.id
            val mode: String = getModeFromStreamMedia(streamMedia, restart)
            val captionLang: String = if (isClosedCaptioning) "on" else "off"
            val watch: CastConfigWatch = CastConfigWatch(streamMedia.id, getMediaTypeFromStreamMedia(streamMedia, restart))
            // The safe calls make the platform null whenever trackingData or properties is
            // missing, and the Builder then leaves sourcePlatform null.
            val platform: String? = streamMedia.trackingData?.properties?.platform

            return Builder()
                .videoID(videoID)
                .listingID(listingID)
                .mode(mode)
                .params(ParcelableStreamCastParams(params))
                .auth(ParcelableStreamCastAuth(streamCastAuth))
                .image(streamMedia.castKeyArtImageUrl)
                .captionLang(captionLang)
                .captionStyle(captionStyle)
                .sourcePlatform(platform)
                .siteSection(streamMedia.customSiteSection)
                .googleAdvertisingId(googleAdvertisingId)
                .nielsenOptOut(nielsenOptOut)
                .restart(restart)
                .watch(watch)
                .build()
        }

        /**
         * Only Live media get a derived ID; any other media type returns its own id unchanged. A
         * Live item with no stationID still gets the suffix, for example "?epgListingId=123". A
         * Live restart with no restartId yields "".
         */
        @JvmStatic
        fun getVideoIdFromStreamMedia(streamMedia: StreamMedia, fromRestart: Boolean): String {
            if (streamMedia.mediaType == StreamMedia.MediaType.Live) {
                var stationId: String = ""
                if (fromRestart) {
                  stationId = streamMedia.restartId ?: ""
                } else {
                  stationId = streamMedia.stationID ?: ""
                  stationId = createVideoID(stationId, streamMedia.id)
                }

                return stationId
            }

            return streamMedia.id
        }

        /**
         * The two parts are joined by plain concatenation, with no URL encoding of either value.
         */
        private fun createVideoID(stationId: String, mediaId: String): String{
          return stationId + "?epgListingId=" + mediaId
        }

        /**
         * Returns one of three values: "liveRestart" for a Live restart, "live" for other Live
         * items and "vod" for everything else. These match the streamType values documented on
         * CastConfigWatch.
         */
        @JvmStatic
        fun getMediaTypeFromStreamMedia(streamMedia: StreamMedia, fromRestart: Boolean): String {
          if (streamMedia.mediaType == StreamMedia.MediaType.Live) {
              return if (fromRestart) "liveRestart" else "live"
          } else {
            return "vod"
          }
        }

        /**
         * Unlike the media type, the mode only distinguishes two cases. A Live restart reports
         * "vod" here, while its watch streamType is "liveRestart".
         */
        private fun getModeFromStreamMedia(streamMedia: StreamMedia, fromRestart: Boolean): String {
            if (streamMedia.mediaType == StreamMedia.MediaType.Live && !fromRestart) {
              return "live"
            } else {
              return "vod"
            }
        }
    }
}
