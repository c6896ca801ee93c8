/*
 * Loads playback metadata for a media item and reports the result to an
 * OnMediaMetadataLoadCompleteListener. It picks either a legacy URL-based DefaultMediaLoader or a
 * MetadataApiProvider request. Every public load path ends in the loadMediaMetadata overload that
 * takes a MediaMetadataLoader.Configuration. The Context overloads first store the context. The
 * MediaMetadataLoaderConfiguration overloads first convert their input into a Configuration plus
 * an updated ClientConfiguration. On the non-legacy path, fetchMedia may first get an IMA stream
 * ID, and then requestStreamMetadata sends the request and adapts the response. The context,
 * client configuration and last configuration are shared instance state, so a Context must be
 * stored before a Configuration-only call.
 */
package com.valroto.android.video.player.api.services

import android.content.Context
import android.util.Log

import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.video.player.api.adapters.StreamMediaAdapter
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.configuration.utils.ConfigurationUtils
import com.valroto.android.video.player.api.exceptions.AFPHttpException
import com.valroto.android.video.player.api.models.ConvivaError
import com.valroto.android.video.player.api.providers.MetadataApiProvider
import com.valroto.android.video.player.api.services.utils.MediaLoaderUtils
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.initializer.FoxPlayerAppInitializer
import com.valroto.android.video.player.loaders.ImaStreamIdLoader
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import com.valroto.android.video.player.loaders.MediaMetadataLoader.OnMediaMetadataLoadCompleteListener
import com.valroto.android.video.player.logging.FoxLogUtil
import com.valroto.android.video.player.logging.models.LoggingVideo

import kotlin.DeprecationLevel
import kotlin.ReplaceWith

import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * With Parcelize, only the primary constructor property clientConfiguration is written to the
 * parcel. An instance restored from a parcel therefore starts with no context, provider or stored
 * configurations.
 */
@Parcelize
class DefaultMediaMetadataLoader(var clientConfiguration: ClientConfiguration) : ParcelableMediaMetadataLoader() {

    /**
     * Replaced with a new provider on each non-legacy load. It is kept so the instance holds the
     * provider used by the latest request.
     */
    private var metadataApiProvider: MetadataApiProvider? = null
    /**
     * Read by the Configuration-only load path. When it is null, that path reports a failure
     * instead of loading.
     */
    private var context: Context? = null

    /**
     * The context is stored only when it is non-null, so passing null here leaves any earlier
     * context unchanged.
     */
    constructor(context: Context?, clientConfiguration: ClientConfiguration) :
            this(clientConfiguration) {

        context?.apply {
            val logMessage = "DefaultMediaMetadataLoader Constructor -> " +
                    "MpfFeatureFlagService.isAfp1322LegacyEnabled -> TRUE"
            Log.d("AndroidMPF", "$logMessage -> Using LEGACY mode")

            Log.w("AndroidMPF", "It is recommended to pass Context in via the loadMediaMetadata(Context,...) instead of passing Context in via the constructor")
            this@DefaultMediaMetadataLoader.context = context
        }
    }

    /**
     * The last MediaMetadataLoaderConfiguration given to a load call, kept before conversion. It
     * is exposed through mediaMetadataLoaderConfiguration.
     */
    private var loaderConfiguration: MediaMetadataLoaderConfiguration? = null

    override val mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration? get() = loaderConfiguration

    /**
     * Set at the start of every Configuration-based load. It holds the same object that fetchMedia
     * later mutates, so the gamStreamId added on IMA success can be seen through
     * metadataLoaderConfiguration.
     */
    @IgnoredOnParcel
    private var metadataConfiguration: MediaMetadataLoader.Configuration? = null

    /**
     * Stores the context first so the delegated call can use it. The app-start debug line is
     * logged after the load has been started, not after it completes.
     */
    override fun loadMediaMetadata(
        context: Context,
        metadataConfiguration: MediaMetadataLoader.Configuration,
        loadCompleteListener: OnMediaMetadataLoadCompleteListener,
    ) {
        val logMessage = "DefaultMediaMetadataLoader::init -> " +
                "MpfFeatureFlagService.isAfp1322LegacyEnabled -> FALSE"
        Log.d("AndroidMPF", "$logMessage -> Using NEW mode")

        this.context = context
        loadMediaMetadata(metadataConfiguration, loadCompleteListener)

        FoxPlayerAppInitializer.FoxPlayerApp.initializerDebugLogMessage?.apply {
            Log.i("DEBUG_APF_APPSTART", this)
        } ?: Log.i("DEBUG_APF_APPSTART", "NOT INITIALIZED")
    }

    override fun loadMediaMetadata(
        metadataConfiguration: MediaMetadataLoader.Configuration,
        loadCompleteListener: OnMediaMetadataLoadCompleteListener,
    ) {
        // Stored before the context check, so the configuration is recorded even when the load
        // fails for lack of a context.
        this.metadataConfiguration = metadataConfiguration

        // A legacy request without a player screen URL also ends in the failure branch below
        context?.run {
            // The utility decides legacy or new mode from the context, the client configuration
            // and the player screen URL. Only the true branch uses DefaultMediaLoader.
            when (
                MediaLoaderUtils.useLegacyApiRequests(
                    context = this,
                    clientConfiguration = clientConfiguration,
                    playerScreenUrl = metadataConfiguration.playerScreenUrl
                )
            ) {
                true -> {
                    val defaultMediaLoader = DefaultMediaLoader(this, clientConfiguration)
                    // The API key is copied from clientConfiguration, so a key set earlier through
                    // setApiKey reaches the legacy loader too.
                    defaultMediaLoader.setApiKey(clientConfiguration.apiKey)
                    metadataConfiguration.playerScreenUrl?.also { url ->
                        defaultMediaLoader.loadMediaByUrl(url, loadCompleteListener)
                    }
                }

                false -> {
                    // The value is assigned just before it is used, so the non-null assertion on
                    // the next line reads this new provider.
                    metadataApiProvider = MetadataApiProvider(context = this, clientConfiguration)
                    fetchMedia(metadataApiProvider!!, clientConfiguration, metadataConfiguration, loadCompleteListener)
                }
            }
        } ?: apply {
            val message = "Context must not be null. Please use " +
                    "loadMediaMetadata(Context, MediaMetadataLoader.Configuration, OnMediaMetadataLoadCompleteListener) " +
                    "instead to ensure that a Context object is available."
            Log.e("AndroidMPF", message)

            val errorMessage = "Context cannot be null. Please refer to the logs for further info."
            val throwable = NullPointerException("Context cannot be null")
            // Reported with code -1, the flag true and a NullPointerException as the cause. This
            // matches the -1/true convention used for API failures in requestStreamMetadata.
            loadCompleteListener.onMediaMetadataLoadFailure(-1, errorMessage, true, throwable)
        }
    }

    override fun loadMediaMetadata(
        context: Context,
        mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration,
        loadCompleteListener: OnMediaMetadataLoadCompleteListener
    ) {
        // Sets the context and then takes the conversion path below, which ends in the
        // Configuration overload that reads this context.
        this.context = context
        this.loadMediaMetadata(mediaMetadataLoaderConfiguration, loadCompleteListener)
    }

    override fun loadMediaMetadata(
        mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration,
        loadCompleteListener: OnMediaMetadataLoadCompleteListener
    ) {
        this.loaderConfiguration = mediaMetadataLoaderConfiguration

        // The returned pair holds a converted MediaMetadataLoader.Configuration first and an
        // updated ClientConfiguration second. Either one may be null.
        val pair = ConfigurationUtils.processLegacyMetadataLoaderConfig(
            mediaMetadataLoaderConfiguration, clientConfiguration
        )

        val updatedLoaderConfiguration = pair.first
        pair.second?.apply {
            // The client configuration is replaced before the first element is checked. If that
            // element is null, the exception below is thrown with the new ClientConfiguration
            // already in place.
            clientConfiguration = this
        } ?: throw IllegalStateException("Something went wrong while attempt to update the ClientConfiguration")

        updatedLoaderConfiguration?.apply {
            // Calls the Configuration overload without a Context, so a context must already be
            // stored by the constructor or a Context overload.
            loadMediaMetadata(this, loadCompleteListener)
        } ?: throw IllegalStateException("Something went wrong while attempting to create a new MediaMetadataLoader.Configuration object")
    }

    /**
     * Returns the Configuration from the most recent load. That may be one derived from a
     * MediaMetadataLoaderConfiguration.
     */
    override val metadataLoaderConfiguration: MediaMetadataLoader.Configuration? get() = metadataConfiguration

    @Deprecated(
        message = "This method will be removed in MPF Version 4.2.0, therefore it is recommended to set the API key directly in the ClientConfiguration",
        replaceWith = ReplaceWith(""),
        level = DeprecationLevel.WARNING
    )
    fun setApiKey(apiKey: String) {
        // Mutates the shared clientConfiguration, so the key applies to every later request built
        // from it, legacy or not.
        clientConfiguration.apiKey = apiKey
    }

    private fun fetchMedia(
        metadataApiProvider: MetadataApiProvider,
        clientConfig: ClientConfiguration,
        metadataConfig: MediaMetadataLoader.Configuration,
        loadCompleteListener: OnMediaMetadataLoadCompleteListener,
    ) {
        // Worked out once here and passed unchanged to whichever request path runs below.
        val isLiveRestart =
            metadataConfig.streamType == MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART

        metadataConfig.imaMediaLoader?.run {
            // A null loader, property set or key gives false, just as a blank key does. For
            // example, a customAssetKey of "abc" with a networkCode of "" yields false, and no
            // stream ID is requested.
            val hasCustomAssetKey = imaStreamIdLoader
                ?.imaMediaStreamProperties
                ?.customAssetKey
                ?.isNullOrBlank()?.not() ?: false

            val hasNetworkCode = imaStreamIdLoader
                ?.imaMediaStreamProperties
                ?.networkCode
                ?.isNullOrBlank()?.not() ?: false

            // A stream ID is requested only when both values are non-blank.
            val shouldRequestGamStreamId = hasCustomAssetKey && hasNetworkCode

            Log.w("DEBUG_MPF_ANDROID_IMA", "customAssetKey: ${this.imaStreamIdLoader?.imaMediaStreamProperties?.customAssetKey}")
            Log.w("DEBUG_MPF_ANDROID_IMA", "networkCode: ${this.imaStreamIdLoader?.imaMediaStreamProperties?.networkCode}")

            if (shouldRequestGamStreamId) {
                this.imaStreamIdLoader?.requestImaStreamId(object : ImaStreamIdLoader.ImaStreamIdCallback {
                    override fun onSuccess(streamId: String) {
                        Log.d("DEBUG_MPF_ANDROID_IMA", "StreamID: $streamId")
                        // Rebuilds the provider with the stream ID. An existing provider is copied
                        // through Builder(it) so its other settings stay; otherwise a fresh
                        // provider holds only the stream ID.
                        metadataConfig.apply {
                            provider = provider?.let {
                                MediaMetadataLoader.Configuration.Provider.Builder(it)
                                    .gamStreamId(streamId)
                                    .build()
                            } ?: MediaMetadataLoader.Configuration.Provider.Builder()
                                .gamStreamId(streamId)
                                .build()
                        }
                        // Passes shouldRequestGamStreamId, which is true here, so the response is
                        // adapted as an IMA stream.
                        requestStreamMetadata(
                            metadataApiProvider,
                            clientConfig,
                            metadataConfig,
                            loadCompleteListener,
                            isLiveRestart,
                            shouldRequestGamStreamId
                        )
                    }

                    override fun onFailure(description: String) {
                        Log.w("DEBUG_MPF_ANDROID_IMA", "ImaStreamIdCallback::onFailure -> $description")
                        // If the stream ID request fails, the metadata request still goes ahead
                        // without a stream ID, and isImaStream falls back to false.
                        this@DefaultMediaMetadataLoader.requestStreamMetadata(
                            metadataApiProvider,
                            clientConfig,
                            metadataConfig,
                            loadCompleteListener,
                            isLiveRestart
                        )
                    }
                })
            } else {
                this@DefaultMediaMetadataLoader.requestStreamMetadata(
                    metadataApiProvider,
                    clientConfig,
                    metadataConfig,
                    loadCompleteListener,
                    isLiveRestart
                )
            }
        } ?: run {
            // Runs when there is no IMA media loader, sending a plain request with isImaStream
            // left at false.
            this@DefaultMediaMetadataLoader.requestStreamMetadata(
                metadataApiProvider,
                clientConfig,
                metadataConfig,
                loadCompleteListener,
                isLiveRestart
            )
        }
    }

    override val userAgent: String? get() {
        // Matches the header name without regard to case, so "User-Agent" and "user-agent" both
        // match. It returns the first match in the map's iteration order, or null when no such
        // header exists.
        return clientConfiguration.requestHeaders
            .filter { it.key.lowercase() == "user-agent" }
            .values
            .toList()
            .firstOrNull()
    }

    private fun requestStreamMetadata(
        metadataApiProvider: MetadataApiProvider,
        clientConfig: ClientConfiguration,
        metadataConfig: MediaMetadataLoader.Configuration,
        loadCompleteListener: OnMediaMetadataLoadCompleteListener,
        isLiveRestart: Boolean,
        isImaStream: Boolean = false,
    ) {
        // The timer is reset before the request is sent, so the later VST tracking measures time
        // from this point to the response.
        FoxLogUtil.FoxLogger.resetTimer()
        FoxLogUtil.FoxLogger.trackVstMetrics("Begin Vst Tracking: Prepare to request metadata, Watch API called")

        // The request is built from the client configuration and the metadata configuration. On
        // the IMA path, that configuration already has the provider with the stream ID.
        metadataApiProvider.getMediaMetadata(
            metadataRequest = ConfigurationUtils.buildRequest(clientConfig, metadataConfig),
            foxKitResponseCallback = object : FoxKitResponseCallback<PlaybackDataResponse> {
                override fun onSuccess(foxKitResponse: FoxKitResponse.Success<PlaybackDataResponse>) {
                    val playbackDataResponse: PlaybackDataResponse = foxKitResponse.response
                    val streamMediaAdapter = StreamMediaAdapter()
                    val media = streamMediaAdapter.convertToStreamMedia(
                        playbackDataResponse = playbackDataResponse,
                        clientConfiguration = clientConfig,
                        metadataConfiguration = metadataConfig,
                        isLiveRestart = isLiveRestart,
                        isImaStream = isImaStream,
                    )
                    // The listener is told of success before VST tracking starts, so the logging
                    // step never holds up delivery of the media.
                    loadCompleteListener.onMediaMetadataLoadSuccess(media)
                    // Null name, id or episode number fields are logged as empty strings.
                    FoxLogUtil.FoxLogger.beginVstTracking(
                        "Metadata response success, Watch API response received",
                        video = LoggingVideo(
                            media.name?:"",
                            media.id?:"",
                            media.episodeNumber?:""
                        )
                    )
                }

                override fun onFailure(foxKitFailure: FoxKitResponse.Failure<PlaybackDataResponse>) {
                    // For HTTP errors, the status code, status message and response body are
                    // wrapped in an AFPHttpException and reported as a WAT-type ConvivaError
                    // string. Any other failure gets its message from MediaLoaderUtils.
                    val errorMessage = foxKitFailure.exception.let { exception ->
                        if (exception is FoxKitErrorItem.HttpErrorItem) {
                            val afpHttpException = AFPHttpException(
                                statusCode = exception.errorItem.httpStatusCode.code,
                                statusMessage = exception.errorItem.httpStatusCode.message,
                                responseBody = exception.exception.message
                            )
                            ConvivaError(ConvivaError.APIType.WAT, afpHttpException = afpHttpException).toString()
                        } else {
                            MediaLoaderUtils.getThrowableMessageFromFoxKitResponse(foxKitFailure)
                        }
                    }
                    // Uses the same -1 code and true flag as the missing-context failure, and
                    // passes the underlying exception as the cause.
                    loadCompleteListener.onMediaMetadataLoadFailure(
                        -1,
                        errorMessage,
                        true,
                        foxKitFailure.exception.exception,
                    )
                }
            }
        )
    }
}
