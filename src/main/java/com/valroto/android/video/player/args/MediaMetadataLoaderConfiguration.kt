package com.valroto.android.video.player.args

const val AD_DEBUG_EXTRA_KEY = "traceId"

const val CAPABILITY_YOSPACE = "fsdk/yo"

/**
 * Fallback streamId used by BuilderForInit.build() when setStreamId was never called.
 */
private const val DEFAULT_STREAM_ID = "DEFAULT_STREAM_ID"

private const val VALIDATION_FAILURE_STREAM_TYPE_NOT_SET = "The StreamType must be set before attempting to build the MediaMetadataLoaderConfiguration object Did you mean to use MediaMetadataLoaderConfiguration.BuilderForInit() instead?"

private const val VALIDATION_FAILURE_STREAM_ID_NOT_SET = "The streamId must be set before attempting to build the MediaMetadataLoaderConfiguration object Did you mean to use MediaMetadataLoaderConfiguration.BuilderForInit() instead?"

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
@PlayerAPI
class MediaMetadataLoaderConfiguration private constructor(
    val streamId: String,
    val streamTitle: String
) {

    /**
     * BuilderForInit class to be used during initialization and carries the DEFAULT_STREAM_ID.
     *
     */
    @PlayerAPI
    class BuilderForInit {

        /**
         * Nullable so build() can tell "never set" from a set value. The setters themselves accept
         * only non-null strings.
         */
        private var streamId: String? = null
        private var streamTitle: String? = null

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
         * Returns a built [MediaMetadataLoaderConfiguration] object with [streamId] set to the
         * provided id or the default.
         */
        @PlayerAPI
        fun build(): MediaMetadataLoaderConfiguration {
            // A missing streamId is only logged at info level and never fails the build. build()
            // always returns a configuration.
            if (streamId == null) {
                PlayerLogger.logInfo(
                    this::class.java.name,
                    "During initialization, MediaMetadataLoader will attempt a metadata request." +
                            " Review MediaMetadataLoaderConfiguration.BuilderForInit to set a the streamType," +
                            " assetType, and streamId to override the defaults. streamType defaults to CLEAR," +
                            " while the assetType and streamId are supplied by VIRE",
                )
            }
            // For example, calling only setStreamTitle("Live") gives streamId "DEFAULT_STREAM_ID"
            // and streamTitle "Live". With no setters called, the title is an empty string.
            return MediaMetadataLoaderConfiguration(
                streamId = streamId ?: DEFAULT_STREAM_ID,
                streamTitle = streamTitle ?: "",

            )
        }
    }

}
