/*
 * Holds the deprecated, parcelable request settings for loading stream media metadata: device
 * facts, provider ids and the stream identity. Instances come only from the two nested builders.
 * BuilderForInit lets the default streamId and an UNKNOWN streamType through with an info log,
 * while Builder rejects them. Both throw IllegalArgumentException when device height, width, max
 * resolution, OS or OS version is missing, and Builder can be seeded from an existing
 * configuration to change a few fields. Provider and its own Builder bundle three groups of
 * optional ids into one parcelable value.
 */
package com.valroto.android.video.player.args

import android.os.Parcelable

const val AD_DEBUG_EXTRA_KEY = "traceId"

const val CAPABILITY_YOSPACE = "fsdk/yo"

/**
 * Sentinel that marks an unset streamId. Both builders start with it; BuilderForInit.build() only
 * logs when it is still present, while Builder.build() throws.
 */
private const val DEFAULT_STREAM_ID = "DEFAULT_STREAM_ID"

/**
 * Thrown by Builder.build() when streamType is still UNKNOWN.
 */
private const val VALIDATION_FAILURE_STREAM_TYPE_NOT_SET = "The StreamType must be set before attempting to build the MediaMetadataLoaderConfiguration object Did you mean to use MediaMetadataLoaderConfiguration.BuilderForInit() instead?"

/**
 * Thrown by Builder.build() when streamId still equals DEFAULT_STREAM_ID, so a caller who passes
 * that exact string as a real id is rejected too.
 */
private const val VALIDATION_FAILURE_STREAM_ID_NOT_SET = "The streamId must be set before attempting to build the MediaMetadataLoaderConfiguration object Did you mean to use MediaMetadataLoaderConfiguration.BuilderForInit() instead?"

/**
 * This message and the four below are thrown by both builders when the matching required field
 * (maxResolution, deviceWidth, deviceHeight, os, osv) is null at build time.
 */
private const val VALIDATION_FAILURE_DEVICE_RESOLUTION_NULL = "The device max resolution cannot be null"

private const val VALIDATION_FAILURE_DEVICE_WIDTH_NULL = "The device width must not be null"

private const val VALIDATION_FAILURE_DEVICE_HEIGHT_NULL = "The device height must not be null"

private const val VALIDATION_FAILURE_DEVICE_OS_NULL = "The device OS cannot be null"

private const val VALIDATION_FAILURE_DEVICE_OSV_NULL = "The device OS Version cannot be null"


/**
 * The primary configuration class for mapping media metadata from streams available within
 * the SDK.
 *
 * @property streamId The streamId of the stream to load that is available within the SDK.
 *
 */
@Deprecated(
    level = DeprecationLevel.WARNING,
    message = "This will be removed in MPF Version 4.2.0 please use MediaMetadataLoader.Configuration instead",
    replaceWith = ReplaceWith(
        expression = "MediaMetadataLoader.Configuration",
        imports = []
    )
)

/**
 * The constructor is private, so the builders are the only way in, and every value is read-only.
 * Parcelize generates the Parcelable code from the constructor properties, so adding a property
 * changes what is written to a Parcel.
 */
@PlayerAPI
@kotlinx.android.parcel.Parcelize
class MediaMetadataLoaderConfiguration private constructor(
    val capabilities: List<String?>?,
    val debug: Map<String, String>?,
    val deviceHeight: Int,
    val deviceWidth: Int,
    val headers: Map<String, String>?,
    val latitude: Double?,
    val longitude: Double?,
    val maxColorSpace: MaxColorSpace?,
    val maxResolution: MaxResolution,
    val os: String,
    val osv: String,
    val playerScreenUrl: String?,
    val playlist: String?,
    val privacy: Pair<String, Boolean>?,
    val provider: Provider?,
    val siteSection: String?,
    val streamId: String,
    val streamTitle: String,
    val streamType: StreamType
) : Parcelable {

    /**
     * Optional in both builders: a null maxColorSpace is passed through unchanged.
     */
    @Deprecated(message = "Use MaxResolution instead")
    enum class MaxColorSpace(val maxColorSpace: String) {
        COLOR_SPACE_HDR("HDR"),
        COLOR_SPACE_SDR("SDR")
    }

    /**
     * Required by both build() methods; the string on each constant carries the resolution label.
     */
    enum class MaxResolution(val maxResolution: String) {
        RES_UHD_SDR("UHD/SDR"),
        RES_UHD_HDR("UHD/HDR"),
        RES_720P("720p")
    }

    /**
     * UNKNOWN is the value both builders start from; Builder.build() refuses it and
     * BuilderForInit.build() keeps it.
     */
    enum class StreamType(val streamType: String) {
        STREAM_TYPE_VOD("vod"),
        STREAM_TYPE_VOD_SPORTSCLIP("vodSportsclip"),
        STREAM_TYPE_LIVE("live"),
        STREAM_TYPE_LIVE_RESTART("liveRestart"),
        UNKNOWN("unknown")
    }

    /**
     * The constructor is private, so instances come only from Provider.Builder, which always fills
     * all three parts.
     */
    @kotlinx.android.parcel.Parcelize
    class Provider private constructor (
        val dmp: Dmp,
        val freewheel: Freewheel,
        val vdms: VDMS
    ) : Parcelable {

        /**
         * Both values may be null; they come from the kuid and seg fields of Provider.Builder.
         */
        @kotlinx.android.parcel.Parcelize
        data class Dmp(val kuid: String?, val seg: String?) : Parcelable

        /**
         * did is filled from Provider.Builder.deviceId.
         */
        @kotlinx.android.parcel.Parcelize
        data class Freewheel(val did: String?) : Parcelable

        /**
         * rays is filled from Provider.Builder.rays.
         */
        @kotlinx.android.parcel.Parcelize
        data class VDMS(val rays: String?) : Parcelable

        /**
         * Every field starts null and build() never validates, so an empty builder yields a
         * Provider whose three parts exist but hold only nulls.
         */
        data class Builder(
            var kuid: String? = null,
            var seg: String? = null,
            var deviceId: String? = null,
            var rays: String? = null
        ) {
            fun kuid(kuid: String) = apply { this.kuid = kuid }

            fun seg(seg: String) = apply { this.seg = seg }

            /**
             * Stored as deviceId here, but it surfaces as did in the nested record.
             */
            fun deviceId(deviceId: String) = apply { this.deviceId = deviceId }

            fun rays(rays: String) = apply { this.rays = rays }

            /**
             * Maps the four builder fields into the three records: kuid and seg go to the first,
             * deviceId to the second and rays to the third.
             */
            fun build() =
                Provider(
                    dmp = Dmp(kuid = kuid, seg = seg),
                    freewheel = Freewheel(did = deviceId),
                    vdms = VDMS(rays = rays)
                )
        }
    }

    /**
     * Lenient builder: every field is a public var with a default, so callers can set values
     * through the fluent methods or directly. Its build() accepts the default streamId and an
     * UNKNOWN streamType.
     */
    @PlayerAPI
    data class BuilderForInit(
        var capabilities: List<String?>? = null,
        var debug: Map<String, String>? = null,
        var deviceHeight: Int? = null,
        var deviceWidth: Int? = null,
        var headers: Map<String, String>? = null,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var maxColorSpace: MaxColorSpace? = null,
        var maxResolution: MaxResolution? = null,
        var os: String? = null,
        var osv: String? = null,

        var playerScreenUrl: String? = null,
        var playlist: String? = null,
        var privacy: Pair<String, Boolean>? = null,
        var provider: Provider? = null,
        var siteSection: String? = null,
        var streamId: String = DEFAULT_STREAM_ID,
        var streamTitle: String? = null,
        var streamType: StreamType = StreamType.UNKNOWN) {

        /**
         * Takes non-null elements, but the stored type allows null elements, so a list assigned
         * directly to the property may contain nulls.
         */
        fun capabilities(capabilities: List<String>) = apply { this.capabilities = capabilities }

        fun debug(debugMap: Map<String, String>) = apply { this.debug = debugMap }

        fun deviceHeight(deviceHeight: Int) = apply { this.deviceHeight = deviceHeight }

        fun deviceWidth(deviceWidth: Int) = apply { this.deviceWidth = deviceWidth }

        fun headers(headers: Map<String, String>) = apply { this.headers = headers }

        fun latitude(latitude: Double) = apply { this.latitude = latitude }

        fun longitude(longitude: Double) = apply { this.longitude = longitude }

        fun maxColorSpace(maxColorSpace: MaxColorSpace) = apply { this.maxColorSpace = maxColorSpace }

        fun maxResolution(maxResolution: MaxResolution) = apply { this.maxResolution = maxResolution }

        fun os(os: String) = apply { this.os = os }

        fun osv(osv: String) = apply { this.osv = osv }

        fun playerScreenUrl(playerScreenUrl: String) = apply { this.playerScreenUrl = playerScreenUrl }

        fun playlist(playlist: String) = apply { this.playlist = playlist }

        fun privacy(privacy: Pair<String, Boolean>) = apply { this.privacy = privacy }

        fun provider(provider: Provider) = apply { this.provider = provider }

        fun siteSection(siteSection: String) = apply { this.siteSection = siteSection }

        /**
         * Does the same assignment as setStreamId; passing the string DEFAULT_STREAM_ID cannot be
         * told apart from never setting it.
         */
        fun streamId(streamId: String) = apply { this.streamId = streamId }

        /**
         * The only fluent way to change streamType here; if it is never called, the built
         * configuration carries UNKNOWN.
         */
        fun streamType(streamType: StreamType) = apply { this.streamType = streamType }

        /**
         * Sets the streamId for initialization purposes.
         *
         * @param streamId **Optional** the unique identifier of the stream.
         *
         */
        @PlayerAPI
        fun setStreamId(streamId: String) = apply { this.streamId = streamId }

        /**
         * A non null String that provides the user ability to set the name of the stream in config.
         *
         * @param streamTitle
         */
        @PlayerAPI
        fun setStreamTitle(streamTitle: String) = apply { this.streamTitle = streamTitle }

        /**
         * Validates the fields in argument order and returns a new configuration without changing
         * the builder, so the builder can be built again.
         */
        @PlayerAPI
        fun build(): MediaMetadataLoaderConfiguration {
            // Compares by value, so this is true both when streamId was never set and when it was
            // set to the sentinel string.
            if (streamId == DEFAULT_STREAM_ID) {
                // Only logs; unlike Builder.build(), construction carries on with the default
                // streamId.
                PlayerLogger.logInfo(
                    this::class.java.name,
                    "During initialization, MediaMetadataLoader will attempt a metadata request." +
                            " Review MediaMetadataLoaderConfiguration.BuilderForInit to set a the streamType," +
                            " assetType, and streamId to override the defaults. streamType defaults to CLEAR," +
                            " while the assetType and streamId are supplied by VIRE",
                )
            }
            // Kotlin evaluates named arguments in the order they are written, so the first missing
            // required field decides the error: with deviceWidth and os both null, the thrown
            // message is the width one. A null streamTitle becomes an empty string, so the built
            // title is never null.
            return MediaMetadataLoaderConfiguration(
                capabilities = capabilities,
                debug = debug,
                deviceHeight = deviceHeight?.let { it } ?: throw IllegalArgumentException(VALIDATION_FAILURE_DEVICE_HEIGHT_NULL),
                deviceWidth = deviceWidth?.let { it } ?: throw IllegalArgumentException(VALIDATION_FAILURE_DEVICE_WIDTH_NULL),
                headers = headers,
                latitude = latitude,
                longitude = longitude,
                maxColorSpace = maxColorSpace,
                maxResolution = maxResolution?.let { it } ?: throw IllegalArgumentException(VALIDATION_FAILURE_DEVICE_RESOLUTION_NULL),
                os = os?.let { it } ?: throw IllegalArgumentException(VALIDATION_FAILURE_DEVICE_OS_NULL),
                osv = osv?.let { it } ?: throw IllegalArgumentException(VALIDATION_FAILURE_DEVICE_OSV_NULL),
                playerScreenUrl = playerScreenUrl,
                playlist = playlist,
                privacy = privacy,
                provider = provider,
                siteSection = siteSection,
                streamId = streamId,
                streamTitle = streamTitle ?: "",
                streamType = streamType
            )
        }
    }

    /**
     * Strict builder: build() throws IllegalArgumentException for a missing device field, a
     * streamId equal to DEFAULT_STREAM_ID or an UNKNOWN streamType. For example, a configuration
     * built by BuilderForInit without a streamId, copied through the constructor below and built
     * again unchanged, throws the streamId message because the default is copied across.
     */
    data class Builder(
        var capabilities: List<String?>? = null,
        var debug: Map<String, String>? = null,
        var deviceHeight: Int? = null,
        var deviceWidth: Int? = null,
        var headers: Map<String, String>? = null,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var maxColorSpace: MaxColorSpace? = null,
        var maxResolution: MaxResolution? = null,
        var os: String? = null,
        var osv: String? = null,
        var playerScreenUrl: String? = null,
        var playlist: String? = null,
        var privacy: Pair<String, Boolean>? = null,
        var provider: Provider? = null,
        var siteSection: String? = null,
        var streamId: String = DEFAULT_STREAM_ID,
        var streamTitle: String? = null,
        var streamType: StreamType = StreamType.UNKNOWN) {

        /**
         * Copies every property of an existing configuration, so calling build() on an unchanged
         * copy gives the same values as long as the strict checks pass.
         */
        constructor(metadataLoaderConfiguration: MediaMetadataLoaderConfiguration): this() {
            capabilities = metadataLoaderConfiguration.capabilities
            debug = metadataLoaderConfiguration.debug
            // deviceHeight, deviceWidth, maxResolution, os and osv are non-null in any built
            // configuration, so a copy passes those checks unless a field is later cleared by
            // direct assignment.
            deviceHeight = metadataLoaderConfiguration.deviceHeight
            deviceWidth = metadataLoaderConfiguration.deviceWidth
            headers = metadataLoaderConfiguration.headers
            latitude = metadataLoaderConfiguration.latitude
            longitude = metadataLoaderConfiguration.longitude
            maxColorSpace = metadataLoaderConfiguration.maxColorSpace
            maxResolution = metadataLoaderConfiguration.maxResolution
            os = metadataLoaderConfiguration.os
            osv = metadataLoaderConfiguration.osv
            playerScreenUrl = metadataLoaderConfiguration.playerScreenUrl
            playlist = metadataLoaderConfiguration.playlist
            privacy = metadataLoaderConfiguration.privacy
            provider = metadataLoaderConfiguration.provider
            siteSection = metadataLoaderConfiguration.siteSection
            streamId = metadataLoaderConfiguration.streamId
            // The source title is never null, so a title that was null when first built comes back
            // here as an empty string.
            streamTitle = metadataLoaderConfiguration.streamTitle
            // A copied UNKNOWN streamType still fails build() unless it is replaced through
            // streamType().
            streamType = metadataLoaderConfiguration.streamType
        }

        fun capabilities(capabilities: List<String>) = apply { this.capabilities = capabilities }

        fun debug(debugMap: Map<String, String>) = apply { this.debug = debugMap }

        fun deviceHeight(deviceHeight: Int) = apply { this.deviceHeight = deviceHeight }

        fun deviceWidth(deviceWidth: Int) = apply { this.deviceWidth = deviceWidth }

        fun headers(headers: Map<String, String>) = apply { this.headers = headers }

        fun latitude(latitude: Double) = apply { this.latitude = latitude }

        fun longitude(longitude: Double) = apply { this.longitude = longitude }

        /**
         * Sets the optional deprecated colour space, which neither build() checks.
         */
        @Deprecated(message = "Use MaxResolution instead")
        fun maxColorSpace(maxColorSpace: MaxColorSpace) = apply { this.maxColorSpace = maxColorSpace }

        fun maxResolution(maxResolution: MaxResolution) = apply { this.maxResolution = maxResolution }

        fun os(os: String) = apply { this.os = os }

        fun osv(osv: String) = apply { this.osv = osv }

        fun playerScreenUrl(playerScreenUrl: String) = apply { this.playerScreenUrl = playerScreenUrl }

        fun playlist(playlist: String) = apply { this.playlist = playlist }

        fun privacy(privacy: Pair<String, Boolean>) = apply { this.privacy = privacy }

        fun provider(provider: Provider) = apply { this.provider = provider }

        fun siteSection(siteSection: String) = apply { this.siteSection = siteSection }

        fun streamId(streamId: String) = apply { this.streamId = streamId }

        /**
         * Must be given a value other than UNKNOWN before build(), unless the default was already
         * replaced, for example by the copy constructor.
         */
        fun streamType(streamType: StreamType) = apply { this.streamType = streamType }

        // Unlike BuilderForInit, the default stream id and UNKNOWN stream type are rejected here
        fun build() =
            MediaMetadataLoaderConfiguration(
                capabilities = capabilities,
                debug = debug,
                deviceHeight = deviceHeight?.let { it } ?: throw IllegalArgumentException(VALIDATION_FAILURE_DEVICE_HEIGHT_NULL),
                deviceWidth = deviceWidth?.let { it } ?: throw IllegalArgumentException(VALIDATION_FAILURE_DEVICE_WIDTH_NULL),
                headers = headers,
                latitude = latitude,
                longitude = longitude,
                maxColorSpace = maxColorSpace,
                maxResolution = maxResolution?.let { it } ?: throw IllegalArgumentException(VALIDATION_FAILURE_DEVICE_RESOLUTION_NULL),
                os = os?.let { it } ?: throw IllegalArgumentException(VALIDATION_FAILURE_DEVICE_OS_NULL),
                osv = osv?.let { it } ?: throw IllegalArgumentException(VALIDATION_FAILURE_DEVICE_OSV_NULL),
                playerScreenUrl = playerScreenUrl,
                playlist = playlist,
                privacy = privacy,
                provider = provider,
                siteSection = siteSection,
                streamId = if (streamId == DEFAULT_STREAM_ID) throw IllegalArgumentException(VALIDATION_FAILURE_STREAM_ID_NOT_SET) else streamId,
                streamTitle = streamTitle ?: "",
                streamType = if (streamType == StreamType.UNKNOWN) throw IllegalArgumentException(VALIDATION_FAILURE_STREAM_TYPE_NOT_SET) else streamType
            )
    }
}
