package com.valroto.android.video.player.api.services

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.exceptions.AFPHttpException
import com.valroto.android.video.player.api.interceptors.RequestHeaders
import com.valroto.android.video.player.api.interfaces.Playback
import com.valroto.android.video.player.api.models.ConvivaError
import com.valroto.android.video.player.api.models.ConvivaErrorInterceptor
import com.valroto.android.video.player.api.models.PlaybackResponse
import com.valroto.android.video.player.api.models.PlayerScreenResponse
import com.valroto.android.video.player.api.models.PrePlayResponse
import com.valroto.android.video.player.api.services.utils.MediaLoaderUtils
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.epg.delta.Events
import com.valroto.android.video.player.loaders.MediaPlaybackLoader
import com.valroto.android.video.player.loaders.MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener
import com.valroto.android.video.player.logging.FoxLogUtil.FoxLogger
import com.google.gson.GsonBuilder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.android.parcel.Parcelize
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Default [MediaPlaybackLoader] implementation that handles the retrieval of the preplay info to
 * initiate a playback.
 *
 * @param clientConfiguration - client configuration used to validate and build the requests
 **/
@Parcelize
class DefaultMediaPlaybackLoader(
        val clientConfiguration: ClientConfiguration
) : ParcelableMediaPlaybackLoader() {

    private var context: Context? = null
    /**
     * Written by PrePlayUrlInterceptor on the OkHttp thread and read later in the flatMap on the
     * main thread. It is copied onto the PrePlayResponse there as redirectUrl.
     */
    private var prePlayRedirectUrl: String? = null

    // If entering here that means we might not have a valid context
    // It is recommended to pass the Context in via `loadMediaPlayback` instead
    constructor(context: Context?, clientConfiguration: ClientConfiguration) : this(clientConfiguration) {
        // A null context leaves the field unset. Loading then fails with NullPointerException
        // unless the Context overload of loadMediaPlayback is used.
        context?.let {
            this.context = it

            Log.d("AndroidMPF","DefaultMediaPlaybackLoader Constructor - MpfFeatureFlagService.isAfp1322LegacyEnabled -> TRUE -> Using LEGACY mode")
            Log.w("AndroidMPF","It is recommended to pass Context in via the loadMediaPlayback(Context,...) instead of passing Context in via the constructor")
        }
    }

    override fun loadMediaPlayback(
            context: Context,
            streamMedia: StreamMedia,
            fromRestart: Boolean,
            mediaPlaybackLoadCompleteListener: OnMediaPlaybackLoadCompleteListener
    ) {
        Log.d("AndroidMPF","DefaultMediaPlaybackLoader::loadMediaPlayback -> MpfFeatureFlagService.isAfp1322LegacyEnabled -> FALSE -> Using NEW mode")
        // Must be stored before delegating, because the overload reads this.context and throws
        // NullPointerException when it is unset.
        this.context = context
        this.loadMediaPlayback(streamMedia, fromRestart, mediaPlaybackLoadCompleteListener)
    }

    override fun loadMediaPlayback(
            streamMedia: StreamMedia,
            fromRestart: Boolean,
            mediaPlaybackLoadCompleteListener: OnMediaPlaybackLoadCompleteListener
    ) {
        // Step 1 - Validate client configuration
        MediaLoaderUtils.validateClientConfiguration(clientConfiguration)?.also { (message, throwable) ->
            mediaPlaybackLoadCompleteListener.onMediaPlaybackLoadFailure(-1, message, true, throwable)
            // The failure is reported as fatal with code -1.
            FoxLogger.trackVstMetrics("Preparing to load playback")
            // This is a non-local return from loadMediaPlayback, so no request is made when
            // validation fails.
            return
        }

        // Step 2 - Grab the proper context
        val context = this.context ?: throw NullPointerException("Context cannot be null")

        // Step 3 - Determine the player screen URL
        val playerScreenUrl =
                if (fromRestart) streamMedia.getPlayerScreenUrl() else (streamMedia.livePlayerScreenUrl
                        ?: streamMedia.getPlayerScreenUrl())

        // Step 3A - Use the legacy API requests or make the PrePlay request
        if (MediaLoaderUtils.useLegacyApiRequests(context, clientConfiguration, playerScreenUrl)) {
            // The legacy loader handles the whole request, so no PrePlay request, redirect capture
            // or DRM setup from this class takes place.
            DefaultPlaybackLoader(context, clientConfiguration).loadPlayback(
                    streamMedia,
                    fromRestart,
                    mediaPlaybackLoadCompleteListener
            )
        } else {
            // Special handling for "LIVE" AND fromRestart - Update streamMedia's isLiveRestart method
            streamMedia.apply {
                // The live-restart flag is only ever set, never cleared here, and only for Live
                // media when restarting.
                if (mediaType == StreamMedia.MediaType.Live && fromRestart) {
                    isLiveRestart = true
                }
            }

            // Step 4 - Initiate the PrePlay request.
            initPrePlayRequest(
                    streamMedia,
                    fromRestart,
                    mediaPlaybackLoadCompleteListener
            )
        }
    }

    /**
     * This allows us to determine if we need to clear the DRM requirements, or apply a new license
     * provided by the PrePlayResponse object
     *
     * @param streamMedia - media whose DRM values are updated
     * @param playbackResponse - contains information extracted from the PrePlay request
     */
    private fun configureDRMRequirements(
            streamMedia: StreamMedia,
            playbackResponse: PlaybackResponse
    ) {
        // Remove any known DRM requirements defined by the defaults, for the upcoming playback
        streamMedia.apply {
            // Cleared first so a license left from an earlier playback on the same StreamMedia is
            // never reused when the new PrePlay response has no DRM block.
            drmLicense = null
            drmRequired = false
        }

        // With no Widevine license URL the media stays with DRM off, as set above.
        val drmLicenseUrl = playbackResponse.prePlayResponse.drm?.widevineLicenseURL
                ?: return

        // Set the DRM specific values, which are handled downstream
        streamMedia.apply {
            drmRequired = true
            drmLicense = playbackResponse.prePlayResponse.drm.widevineLicenseURL
        }
    }

    // Makes the PrePlay request and reports the result to the listener.
    @SuppressLint("CheckResult")
    private fun initPrePlayRequest(
            streamMedia: StreamMedia,
            fromRestart: Boolean,
            mediaPlaybackLoadCompleteListener: OnMediaPlaybackLoadCompleteListener
    ) {
        FoxLogger.trackVstMetrics("Initializing PrePlay request")
        // The returned disposable is not kept, which is why CheckResult is suppressed. The request
        // runs to completion even if the caller goes away.
        makePrePlayRequest(
                streamMedia,
                mediaPlaybackLoadCompleteListener
        )?.subscribeWith(object : DisposableObserver<PlaybackResponse>() {
            override fun onNext(playbackResponse: PlaybackResponse) {
                FoxLogger.trackVstMetrics("PrePlay PlaybackResponse request complete")
                // Runs before the success callback so the listener receives the StreamMedia with
                // its DRM fields already updated.
                configureDRMRequirements(streamMedia, playbackResponse)
                // Report the PrePlay result, including any redirect URL
                mediaPlaybackLoadCompleteListener.onMediaPlaybackLoadSuccess(
                        streamMedia,
                        streamMedia.getTrackingData(),
                        playbackResponse.prePlayResponse.prefix,
                        playbackResponse.prePlayResponse.playURL,
                        playbackResponse.prePlayResponse.sid,
                        playbackResponse.prePlayResponse.ads?.toStreamAds(),
                        playbackResponse.prePlayResponse.redirectUrl,
                        fromRestart
                )
            }

            // Failures are always reported as fatal, with the raw throwable passed along.
            override fun onError(throwable: Throwable) {
                // Prepare variables which will be passed into the Callback implementation
                var errorMessage: String? = throwable.message
                // Stays -1 for failures without an HTTP status, such as timeouts or connection
                // errors.
                var responseCode = -1

                // If the exception is a retrofit HttpException, then better handling can be done
                (throwable as? HttpException)?.also { httpException ->
                    // Convert a retrofit HttpException into a AFPHttpException instance
                    val afpHttpException = AFPHttpException.fromHttpException(httpException)

                    // Extract and store relevant attributes
                    responseCode = httpException.code()
                    // Uses the `afpHttpException` to construct a conviva error object
                    errorMessage = ConvivaError(
                            ConvivaError.APIType.PRE, afpHttpException
                    ).toString()
                }

                // Pass, the formatted error message and raw cast exception (if applicable) into the
                // MediaPlaybackLoadCompleteListener handler methods
                mediaPlaybackLoadCompleteListener.onMediaPlaybackLoadFailure(
                        responseCode,
                        errorMessage ?: "An error has occurred while attempting to make the PrePlay request",
                        true,
                        throwable
                )
            }

            // The Retrofit Observable emits one body and then completes, so all the work happens
            // in onNext.
            override fun onComplete() {
                // Do nothing
            }
        })
    }

    /**
     * Assembles and executes the logic to make a PrePlay request. Built on top of Retrofit's
     * Builder structure, and uses RxJava to subscribe to the rest observable object.
     *
     * Consumers will need to subscribe to the observable.
     *
     * @param streamMedia                     - media to load; supplies the link platform URL
     * @param mediaPlaybackLoadCompleteListener - reference to an instance of [OnMediaPlaybackLoadCompleteListener]; used to report request failures.
     * @return an [Observable] of type [PlaybackResponse]
     */
    private fun makePrePlayRequest(
            streamMedia: StreamMedia,
            mediaPlaybackLoadCompleteListener: OnMediaPlaybackLoadCompleteListener
    ): Observable<PlaybackResponse>? {
        // Creates the REST client with standard interceptors for logging and handling headers, and error responses.
        val restClient = Retrofit.Builder()
                // All future requests will change the base URL with a full dynamic link.
                .baseUrl("https://127.0.0.1/")
                // Inject a custom GSON object with a deserializer for Events.
                .addConverterFactory(
                        GsonConverterFactory.create(
                                GsonBuilder().registerTypeAdapter(
                                        Events::class.java, Events.EventsDeserializer()
                                ).create()
                        )
                )
                // RxJava2 call adapter, so requests return Observables.
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(
                        // Specify an interceptor to use HEADERS logging level. Uses
                        // OkHttp3, which is the HTTP library used by Retrofit.
                        OkHttpClient.Builder()
                                .addInterceptor(
                                        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS)
                                )
                                .addInterceptor(RequestHeaders(clientConfiguration.requestHeaders))
                                .addInterceptor(clientConfiguration.loaderInterceptor)
                                .addInterceptor(PrePlayUrlInterceptor())
                                .addInterceptor(
                                        ConvivaErrorInterceptor(streamMedia.linkPlatformUrl ?: "") { e, convivaError, request ->
                                            mediaPlaybackLoadCompleteListener.onMediaPlaybackLoadFailure(
                                                    e.code(), "$convivaError Request: $request", true, e
                                            )
                                        }
                                )
                                // Sets the timeout values, stored on the ClientConfiguration instance
                                .callTimeout(
                                        clientConfiguration.callTimeOutMs.toLong(),
                                        TimeUnit.MILLISECONDS
                                )
                                .connectTimeout(
                                        clientConfiguration.connectTimeOutMs.toLong(),
                                        TimeUnit.MILLISECONDS
                                )
                                .readTimeout(
                                        clientConfiguration.readTimeOutMs.toLong(),
                                        TimeUnit.MILLISECONDS
                                )
                                // Builds the OkHttpClient instance
                                .build()
                )
                // Builds the REST client
                .build()

        // Creates an instance of the `playback` api, used to make the PrePlay request.
        val responseService = restClient.create(Playback::class.java)

        // Instantiate the data container, set the linkPlatformUrl from the StreamMedia instance
        val playerScreenResponse = PlayerScreenResponse()
        playerScreenResponse.let {
            // Used both as the PrePlay request URL and as the url on the PlayerScreenResponse
            // returned with the result.
            it.url = streamMedia.linkPlatformUrl
        }

        // Request the PrePlay response
        FoxLogger.trackVstMetrics("Get the PrePlay response")

        // Operators after observeOn, including the flatMap, run on the main thread. A null body
        // still produces a PlaybackResponse, with a null prePlayResponse.
        return responseService.getPrePlay(playerScreenResponse.url)
                // Executes the logic for the PrePlay request in a background thread
                .subscribeOn(Schedulers.io())
                // Adds sync-ability to ensure the onNext(), and onError() calls are executed on the main thread
                .observeOn(AndroidSchedulers.mainThread())
                // Filter out VPAID ads, attach the redirect URL and wrap the result in a PlaybackResponse.
                .flatMap { t: PrePlayResponse? ->
                    // Create an instance of PrePlayResponse, and store reference for returning to the response service
                    val prePlayResponse: PrePlayResponse? = t?.let {
                        MediaLoaderUtils.filterVpaidAds(it)?.apply {
                            // This runs after the interceptor has finished for this call, so the
                            // redirect URL recorded during this request is already stored.
                            redirectUrl = prePlayRedirectUrl
                        }
                    }
                    // Returns a new Observable with an instance of PlaybackResponse
                    Observable.just(PlaybackResponse(playerScreenResponse, prePlayResponse))
                }
    }

    // Stores the prePlayRedirectUrl when the Location header is provided and the preplay request
    // has been redirected to an alternate URL
    private inner class PrePlayUrlInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val req = chain.request()
            // As an application interceptor this sees the response only after OkHttp has already
            // followed any redirects.
            prePlayRedirectUrl = null
            val response = chain.proceed(req)

            // OkHttp sets priorResponse only when it followed a redirect or retried, so a plain
            // response leaves prePlayRedirectUrl null. Only the hop just before the final
            // response is checked, so after a chain of redirects the last Location wins.
            response.priorResponse?.also { psr ->
                if (psr.isRedirect) {
                    // header() returns null when the redirect carries no Location header, which
                    // stores null.
                    prePlayRedirectUrl = psr.header("Location")
                }
            }

            return response
        }
    }
}
