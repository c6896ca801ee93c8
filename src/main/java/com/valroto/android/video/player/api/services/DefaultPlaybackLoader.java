/*
 * Turns a StreamMedia into a playable stream by chaining up to two HTTP calls and reporting the
 * result to a load listener. For live and VOD media, loadPlayback picks a player-screen URL.
 * resolvePlayerScreenUrl then fetches it and adds configuration query parameters to the URL it
 * returns, and getPrePlay fetches that URL and pairs both responses in a PlaybackResponse.
 * Platform media skips the first call and M3U8 media skips both. On success, the handler in
 * loadPlayback merges configuration values and request values into the StreamMedia built from the
 * response. The configuration and a network-id list read from a raw resource are the only state;
 * both are written to and read from a Parcel in the same order.
 */
package com.valroto.android.video.player.api.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.api.R;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.deserializers.PlayerScreenDeserializer;
import com.valroto.android.video.player.api.exceptions.AFPHttpException;
import com.valroto.android.video.player.api.interceptors.RequestHeaders;
import com.valroto.android.video.player.api.interfaces.Playback;
import com.valroto.android.video.player.api.models.ConvivaError;
import com.valroto.android.video.player.api.models.PlaybackResponse;
import com.valroto.android.video.player.api.models.PlayerScreenResponse;
import com.valroto.android.video.player.api.models.PrePlayResponse;
import com.valroto.android.video.player.api.services.utils.MediaLoaderUtils;
import com.valroto.android.video.player.args.ParcelableStreamNielsenNetwork;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamNielsenNetwork;
import com.valroto.android.video.player.epg.delta.Events;
import com.valroto.android.video.player.epg.delta.Media;
import com.valroto.android.video.player.epg.delta.Properties;
import com.valroto.android.video.player.epg.delta.TrackingData;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.PlaybackLoader;
import com.valroto.android.video.player.logging.FoxLogUtil;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Default implementation of {@link PlaybackLoader} that loads playback urls using the AFP APIs.
 *
 * <p>The {@link ClientConfiguration} is required in order to properly access the AFP APIs.</p>
 * <p>This class is <b>Parcelable</b>.</p>
 */
@Deprecated
class DefaultPlaybackLoader implements Parcelable, PlaybackLoader {

    /**
     * Loaded once from a raw resource and handed to the Media deserializer, so every parsed Media
     * can use it.
     */
    private final List<StreamNielsenNetwork> nielsenNetworks;
    private final ClientConfiguration config;

    /**
     * Initializes this default playback data loader implementation.
     *
     * @param context An {@link Context} that will be used to retrieve internal Android resources, such as the raw resource for {@link StreamNielsenNetwork} data.
     * @param config  The {@link ClientConfiguration}.  Should not be null.
     * @throws IOException              If the internal Android resources cannot be read.
     */
    DefaultPlaybackLoader(@NonNull Context context, @NonNull ClientConfiguration config) throws IllegalArgumentException, IOException {
        this.config = config;
        // The resource is read here, so a read failure surfaces as an IOException when the loader
        // is constructed, not when playback is loaded.
        this.nielsenNetworks = LoaderUtils.loadNielsenNetworkIds(context, R.raw.nielsen_network_ids);
    }

    /*
      Parcelable-related code.
     */

    private DefaultPlaybackLoader(Parcel in) {
        // Reads must follow the order used in writeToParcel: configuration first, then the network
        // list.
        config = in.readParcelable(ClientConfiguration.class.getClassLoader());
        nielsenNetworks = in.readArrayList(ParcelableStreamNielsenNetwork.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {

        dest.writeParcelable(config, flags);
        dest.writeList(nielsenNetworks);
    }

    public static final Creator<DefaultPlaybackLoader> CREATOR = new Creator<DefaultPlaybackLoader>() {
        @Override
        public DefaultPlaybackLoader createFromParcel(Parcel in) {
            return new DefaultPlaybackLoader(in);
        }

        @Override
        public DefaultPlaybackLoader[] newArray(int size) {
            return new DefaultPlaybackLoader[size];
        }
    };

    /*
      API-related code, end-to-end wrapped in a reactive callbacks / RxJava.
     */

    private Observable<PlayerScreenResponse> resolvePlayerScreenUrl(String playerScreenUrl, StreamMedia.MediaType mediaType) {

        // Retrofit's builder needs a base URL; each call is made with the full URL passed to the
        // Playback methods.
        final String BASE_URL = "https://127.0.0.1/";

        // Default the interceptor so that we don't have to make sure it isn't null in the calling code
        Interceptor loaderInterceptor = config.getLoaderInterceptor() != null ? config.getLoaderInterceptor() : (chain -> chain.proceed(chain.request()));
        // Gson gets custom adapters for PlayerScreenResponse and Media. The Media adapter receives
        // the logo URLs, the additional-fields flag and the network list, so those values are
        // applied while the response is parsed.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(PlayerScreenResponse.class, new PlayerScreenDeserializer())
                        .registerTypeAdapter(Media.class, new Media.MediaDeserializer(config.getAffiliateLogoUrl(), config.getNetworkLogoUrl(), config.getIncludeAdditionalFields(), nielsenNetworks))
                        .create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Header logging is on only when the DefaultPlaybackLoader tag is loggable at VERBOSE.
        // Capability headers built from the configuration are added next, followed by the
        // configured interceptor or a pass-through one.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(Log.isLoggable("DefaultPlaybackLoader", Log.VERBOSE)
                        ? HttpLoggingInterceptor.Level.HEADERS : HttpLoggingInterceptor.Level.NONE))
                .addInterceptor(new RequestHeaders(LoaderUtils.buildCapabilityHeaders(config)))
                .addInterceptor(loaderInterceptor)
                .callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                .connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS);

        Playback playback = retrofitBuilder
                .client(okHttpClientBuilder.build())
                .build()
                .create(Playback.class);

        // Custom parameters from the configuration go onto the request URL. The parameters added
        // in the flatMap below go onto the URL that comes back in the response.
        String modifiedUrl = LoaderUtils.appendCustomUrlParams(playerScreenUrl, config);

        // The API key and JWT are passed as separate arguments. Latitude and longitude are
        // converted to strings only when set; otherwise null is passed.
        Observable<PlayerScreenResponse> observable = playback.resolvePlayerScreenUrl(config.getApiKey(),
                config.getJwtAccessToken(),
                modifiedUrl,
                config.getLatitude() == null ? null : String.valueOf(config.getLatitude()),
                config.getLongitude() == null ? null : String.valueOf(config.getLongitude()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return observable
                .flatMap(resp -> {
                    // The response is changed in place: resp.url is replaced and the same object
                    // is emitted again, so getPrePlay requests the decorated URL.
                    Uri.Builder builderUri = Uri.parse(resp.url).buildUpon();
                    // Add required params if not Platform.
                    String adDebugParam = null;
                    // Platform media gets no extra parameters, so its URL is only parsed and
                    // rebuilt.
                    if (!mediaType.equals(StreamMedia.MediaType.Platform)) {
                        // For non-Platform media mvpd is always added, set to the literal nomvpd
                        // when no hash is configured. Every URL that reaches the debug suffix
                        // below therefore already has a query string.
                        builderUri.appendQueryParameter(
                                "mvpd",
                                config.getMvpdHash() != null ? config.getMvpdHash() : "nomvpd"
                        );
                        // If set, provide optional system config params to API call
                        if (config.getNielsenAppId() != null)
                            builderUri.appendQueryParameter("nielsen_app_id", config.getNielsenAppId());
                        if (config.getAdEnvironment() != null)
                            builderUri.appendQueryParameter("adenv", config.getAdEnvironment().toString());
                        // The same device id is sent under three parameter names.
                        if (config.getDeviceId() != null) {
                            builderUri.appendQueryParameter("android_id", config.getDeviceId());
                            builderUri.appendQueryParameter("vcid2", config.getDeviceId());
                            builderUri.appendQueryParameter("device_id", config.getDeviceId());
                        }
                        if (config.getIABUSPrivacyString() != null)
                            builderUri.appendQueryParameter("_fw_us_privacy", config.getIABUSPrivacyString());
                        if (config.getAdDebugParameter() != null) {
                            try {
                                // This string is built by hand rather than through Uri.Builder.
                                // The ampersand is pre-encoded so the debug setting stays inside
                                // the extra value: a debug value of 1 gives extra=%26ad._debug=1.
                                adDebugParam = "extra=" + URLEncoder.encode("&", "UTF-8") + "ad._debug=" + URLEncoder.encode(config.getAdDebugParameter(), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                // If encoding throws, the error is logged and the URL is sent
                                // without the debug parameter.
                                Log.e("adDebugParameter", e.getMessage() != null ? e.getMessage() : "encoding exception");
                            }
                        }
                    }

                    // The debug suffix is joined with a plain ampersand. That works because mvpd
                    // guarantees a query string whenever adDebugParam is set.
                    resp.url = builderUri.build().toString() + (adDebugParam != null ? "&" + adDebugParam : "");
                    return Observable.just(resp);
                });
    }

    private Observable<PlaybackResponse> getPrePlay(PlayerScreenResponse playerScreenResponse) {

        final String BASE_URL = "https://127.0.0.1/";

        // Default the interceptor so that we don't have to make sure it isn't null in the calling code
        Interceptor loaderInterceptor = config.getLoaderInterceptor() != null ? config.getLoaderInterceptor() : (chain -> chain.proceed(chain.request()));
        // Only the Events adapter is registered, since this call parses the pre-play response
        // rather than player-screen data.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(Events.class, new Events.EventsDeserializer())
                        .create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Unlike resolvePlayerScreenUrl, headers come straight from getRequestHeaders and header
        // logging is always on.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                .addInterceptor(new RequestHeaders(config.getRequestHeaders()))
                .addInterceptor(loaderInterceptor)
                .callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                .connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS);

        Playback playback = retrofitBuilder
                .client(okHttpClientBuilder.build())
                .build()
                .create(Playback.class);

        // The pre-play response passes through MediaLoaderUtils.filterVpaidAds. It is then paired
        // with the player-screen response whose URL produced it, so loadPlayback receives both.
        return playback.getPrePlay(playerScreenResponse.url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(prePlayResponse -> Observable.just(
                        new PlaybackResponse(
                                playerScreenResponse,
                                MediaLoaderUtils.filterVpaidAds(prePlayResponse, FoxLogUtil.FoxLogger)
                        )
                ));
    }

    /**
     * The pre-play request starts only after the player-screen call emits. An error in either call
     * ends the chain through onError.
     */
    private Observable<PlaybackResponse> getPlayBack(String playerScreenUrl, StreamMedia.MediaType mediaType) {
        return resolvePlayerScreenUrl(playerScreenUrl, mediaType)
                .flatMap(this::getPrePlay);
    }

    /*
      Internal PlaybackLoader Implementation.
     */

    @SuppressLint("CheckResult")
    @Override
    public void loadPlayback(@NonNull StreamMedia streamMedia, boolean fromRestart, @NonNull MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener conviva) {

        // Determine playback URL.
        boolean isVodOrLive = streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)
                || streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand);

        // Is Configuration information provided correctly?
        if (isVodOrLive && (Objects.equals(config.getApiKey(), null) || Objects.equals(config.getApiKey(), ""))) {
            // Live and VOD media need an API key. A null or empty key fails at once with code -1
            // and no network call. Platform and M3U8 media skip this check.
            final String msg = "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.";
            Log.w("loadPlayback", msg);
            conviva.onMediaPlaybackLoadFailure(-1, msg, true, new IllegalStateException(msg));
            return;
        }
        // The JWT is checked only when the media requires auth. A missing or empty token fails the
        // same way as a missing API key.
        if (isVodOrLive && streamMedia.getRequiresAuth() && (Objects.equals(config.getJwtAccessToken(), null) || Objects.equals(config.getJwtAccessToken(), ""))) {
            final String msg = "StreamMedia.authRequired is true but no Client Configuration jwtAccessToken argument was provided.  API calls will not be invoked unless it is set.";
            Log.e("loadPlayback", msg);
            conviva.onMediaPlaybackLoadFailure(-1, msg, true, new IllegalStateException(msg));
            return;
        }

        // If the getter chosen below returns null, urlToCall stays null and the load fails further
        // down with code -987 and a message naming the media type, id and restart flag.
        String urlToCall = null;
        StreamMedia.MediaType mediaType = streamMedia.getMediaType();
        // First check if StreamMedia itself contains a URL or Platform URL
        if (mediaType.equals(StreamMedia.MediaType.Live) || mediaType.equals(StreamMedia.MediaType.VideoOnDemand)) {
            // For VOD, a live player-screen URL wins when one is present. Live media uses the
            // player-screen URL on restart and the live player-screen URL otherwise.
            if (mediaType.equals(StreamMedia.MediaType.VideoOnDemand) && streamMedia.getLivePlayerScreenUrl() != null)
                urlToCall = streamMedia.getLivePlayerScreenUrl();
            else if (mediaType.equals(StreamMedia.MediaType.VideoOnDemand))
                urlToCall = streamMedia.getPlayerScreenUrl();
            else if (mediaType.equals(StreamMedia.MediaType.Live) && fromRestart)
                urlToCall = streamMedia.getPlayerScreenUrl();
            else if (mediaType.equals(StreamMedia.MediaType.Live) && !fromRestart)
                urlToCall = streamMedia.getLivePlayerScreenUrl();
        } else if (mediaType.equals(StreamMedia.MediaType.M3U8)) {
            // M3U8 media is treated as directly playable: its player-screen URL is returned as the
            // play URL, with no API call and no tracking data or ads.
            conviva.onMediaPlaybackLoadSuccess(streamMedia, null, null, streamMedia.getPlayerScreenUrl(), null, null, null, fromRestart);
            return;
        } else if (mediaType.equals(StreamMedia.MediaType.Platform)) {
            if (streamMedia.getPlayerScreenUrl() != null) {
                // Platform media skips player-screen resolution. Its URL is wrapped with null
                // media info and sent straight to the pre-play call, so the success callback gets
                // the request's own StreamMedia and no tracking data.
                getPrePlay(new PlayerScreenResponse(streamMedia.getPlayerScreenUrl(), null)).subscribeWith(new DisposableObserver<PlaybackResponse>() {
                    @Override
                    public void onNext(@NonNull PlaybackResponse playbackResponse) {
                        PrePlayResponse prePlayResponse = playbackResponse.prePlayResponse;
                        // Ads are converted only when the response has them; otherwise null is
                        // passed.
                        conviva.onMediaPlaybackLoadSuccess(streamMedia, null, prePlayResponse.prefix, prePlayResponse.playURL, prePlayResponse.sid, (prePlayResponse.ads != null ? prePlayResponse.ads.toStreamAds() : null), prePlayResponse.redirectUrl, fromRestart);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A throwable with no message is reported as "API error".
                        conviva.onMediaPlaybackLoadFailure(-1, e.getMessage() != null ? e.getMessage() : "API error", true, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            } else {
                final String msg = "No Platform Url provided in StreamMedia";
                conviva.onMediaPlaybackLoadFailure(-1, msg, true, new IllegalStateException(msg));
            }

            return;
        } else {
            // Any other media type returns without calling the listener at all.
            return;
        }

        if (urlToCall == null) {
            final String msg = String.format("No URL detected on StreamMedia for Media Type: %s | ID: %s | fromRestart: %s", streamMedia.getMediaType().name(), streamMedia.getId(), fromRestart);
            conviva.onMediaPlaybackLoadFailure(-987, msg, true, new IllegalStateException(msg));
            return;
        }

        // The subscription is not stored. Callbacks run on the main thread because both calls
        // observe on it.
        getPlayBack(urlToCall, mediaType).subscribeWith(new DisposableObserver<PlaybackResponse>() {
            @Override
            public void onNext(@NonNull PlaybackResponse playbackResponse) {

                PlayerScreenResponse playerScreenResponse = playbackResponse.playerScreenResponse;
                PrePlayResponse prePlayResponse = playbackResponse.prePlayResponse;
                // Convert result to StreamMedia.
                StreamMedia newStreamMedia;
                Media media = playerScreenResponse.mediaInfo;

                if (media != null) {
                    // When live media is restarted, a Media that supports time-shifted restart is
                    // forced to Live. A Media that does not takes the request's live player-screen
                    // URL instead.
                    if (fromRestart && mediaType.equals(StreamMedia.MediaType.Live) && media.timeShiftedLiveRestart) {
                        media.mediaType = StreamMedia.MediaType.Live;
                    } else if (fromRestart && mediaType.equals(StreamMedia.MediaType.Live) && !media.timeShiftedLiveRestart) {
                        media.livePlayerScreenUrl = streamMedia.getLivePlayerScreenUrl();
                    }

                    TrackingData trackingData = media.trackingData;

                    // Set various properties into properties if they exist.
                    Properties namespaceProperties = trackingData != null ? trackingData.properties : null;
                    if (namespaceProperties != null) {
                        // These configuration values replace whatever tracking properties the
                        // response carried. The step is skipped when the response has no tracking
                        // properties.
                        namespaceProperties.adGracePeriodInSeconds = config.getAdGracePeriodInSeconds();
                        namespaceProperties.isMvpdAuthenticated = config.getIsMvpdAuthenticated();
                        namespaceProperties.isProfileAuthenticated = config.getIsProfileAuthenticated();
                        namespaceProperties.mvpd = config.getMvpdDisplayName();
                        namespaceProperties.viewerId = config.getProfileId();
                        namespaceProperties.previewPassExpirationTime = config.getJwtAccessTokenExpiration();
                    }

                    // Assign the tracking data back to the media.
                    if (trackingData != null) media.trackingData = trackingData;
                    // toStreamMedia can return null; that case gets the same failure message as a
                    // missing Media.
                    newStreamMedia = media.toStreamMedia();

                    if (newStreamMedia != null) {

                        // To support VoD resume (from partially watched videos) we need to copy some of the data from the request.
                        if (newStreamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)) {

                            // Resume data comes from the request, not the response: the content
                            // position is always copied, the credit cue point only when it is
                            // positive.
                            newStreamMedia.setContentPosition(streamMedia.getContentPosition());
                            if (streamMedia.getCreditCuePoint() > 0) {
                                newStreamMedia.setCreditCuePoint(streamMedia.getCreditCuePoint());
                            }

                            // Copy some tracking properties from the requesting StreamMedia.
                            if (streamMedia.getTrackingData() != null
                                    && streamMedia.getTrackingData().getProperties() != null
                                    && newStreamMedia.getTrackingData() != null
                                    && newStreamMedia.getTrackingData().getProperties() != null) {

                                // The continuity flag and the collection title are copied only
                                // when both the request and the new media have tracking
                                // properties.
                                newStreamMedia.getTrackingData().getProperties().setIsContinuous(
                                        streamMedia.getTrackingData().getProperties().getIsContinuous());

                                newStreamMedia.getTrackingData().getProperties().setPageCollectionTitle(
                                        streamMedia.getTrackingData().getProperties().getPageCollectionTitle());
                            }

                            // If the bookmark position is < 5% of the video duration or > 90% of the video duration,
                            // we should start the video from the beginning.
                            long durationSeconds = newStreamMedia.getDurationInSeconds() != null ? newStreamMedia.getDurationInSeconds().longValue() : 0L;
                            // Bookmarks are kept only for authenticated profiles and only between
                            // 5% and 90% of the duration. For a 1000 s video, a bookmark at 40 s
                            // becomes 0, one at 500 s stays, and one at 950 s becomes 0. With no
                            // duration both limits are 0, so any bookmark ends up 0.
                            if (config.getIsProfileAuthenticated()) {
                                if (newStreamMedia.getBookmarkSeconds() < (.05 * durationSeconds) || newStreamMedia.getBookmarkSeconds() > (.9 * durationSeconds))
                                    newStreamMedia.setBookmarkSeconds(0);
                            } else {
                                newStreamMedia.setBookmarkSeconds(0);
                            }
                        }

                        // Store if SDK failed to load video
                        if (streamMedia.getYoSpaceSDKFailed()) {
                            // The SDK-failed flag is carried forward only when the request has it
                            // set; a false request value leaves the new media's own value alone.
                            newStreamMedia.setYoSpaceSDKFailed(streamMedia.getYoSpaceSDKFailed());
                        }

                        // Do not call when streamMedia is null
                        conviva.onMediaPlaybackLoadSuccess(newStreamMedia, newStreamMedia.getTrackingData(), prePlayResponse.prefix, prePlayResponse.playURL, prePlayResponse.sid, (prePlayResponse.ads != null ? prePlayResponse.ads.toStreamAds() : null), prePlayResponse.redirectUrl, fromRestart);
                    } else {
                        final String msg = "API error: Stream media unavailable.";
                        conviva.onMediaPlaybackLoadFailure(-1, msg, true, new IllegalStateException(msg));
                    }
                } else {
                    final String msg = "API error: Stream media unavailable.";
                    conviva.onMediaPlaybackLoadFailure(-1, msg, true, new IllegalStateException(msg));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Errors that are not HTTP errors, such as timeouts or parse failures, report -1
                // with a generic message.
                int decipherAFPCode = -1;
                String convivaMsg = "API ERROR";

                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;

                    AFPHttpException afpHttpException = AFPHttpException.fromHttpException(httpException);
                    ConvivaError error = new ConvivaError(ConvivaError.APIType.SEL, afpHttpException);

                    // HTTP errors report the status code itself, so a 404 response reports 404.
                    // The message is built from the HTTP exception instead of the generic text.
                    decipherAFPCode = httpException.code();
                    convivaMsg = error.toString();
                }

                conviva.onMediaPlaybackLoadFailure(decipherAFPCode, convivaMsg, true, e);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
