/*
 * Fetches live ad metadata by sending a ping request for a session and passes the result to a
 * LiveAdMetadataLoader listener. maybeLoadLiveAdMetadata calls ping, which checks its arguments,
 * builds the request URL and creates a Retrofit client from the ClientConfiguration. That
 * configuration supplies the ping version, headers, an extra interceptor and timeouts. The request
 * runs on the io scheduler and results come back on the Android main thread. The configuration is
 * the only state and is carried through a Parcel so the loader can be passed between Android
 * components.
 */
package com.valroto.android.video.player.api.services;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.deserializers.PingDeserializer;
import com.valroto.android.video.player.api.interceptors.RequestHeaders;
import com.valroto.android.video.player.api.interfaces.LiveAds;
import com.valroto.android.video.player.api.models.PingResponse;
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.epg.delta.Ads;
import com.valroto.android.video.player.epg.delta.Events;
import com.valroto.android.video.player.loaders.LiveAdMetadataLoader;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpLynkLiveAdMetadataLoader extends ParcelableLiveAdMetadataLoader {

    /**
     * Read on every ping for the version, headers, interceptor and timeouts; it is set once in a
     * constructor.
     */
    private final ClientConfiguration config;

    /**
     * The ping version is required here because every ping URL includes it; a missing version
     * fails at construction instead of on the first ping.
     */
    public UpLynkLiveAdMetadataLoader(@NonNull ClientConfiguration config) throws IllegalArgumentException {
        super();
        if (Objects.equals(config.getPingVersion(), null)) {
            throw new IllegalArgumentException(LoaderUtils.ILLEGAL_ARGUMENT_EXCEPTION_PING_VERSION);
        }
        this.config = config;
    }

    /**
     * Used only by CREATOR; it restores the configuration written by writeToParcel without
     * repeating the ping-version check.
     */
    private UpLynkLiveAdMetadataLoader(Parcel in) {
        config = in.readParcelable(ClientConfiguration.class.getClassLoader());
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(config, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<UpLynkLiveAdMetadataLoader> CREATOR = new Parcelable.Creator<UpLynkLiveAdMetadataLoader>() {
        @Override
        public UpLynkLiveAdMetadataLoader createFromParcel(Parcel parcel) {
            return new UpLynkLiveAdMetadataLoader(parcel);
        }

        @Override
        public UpLynkLiveAdMetadataLoader[] newArray(int size) {
            return new UpLynkLiveAdMetadataLoader[size];
        }
    };

    private Observable<PingResponse> ping(String prefix, String sessionId, LiveAds.PingVersion version, Double playerTime) throws IllegalArgumentException {
        if (Objects.equals(prefix, null)) {
            throw new IllegalArgumentException(LoaderUtils.ILLEGAL_ARGUMENT_EXCEPTION_PING_ZONE);
        }
        if (Objects.equals(sessionId, null) ) {
            throw new IllegalArgumentException(LoaderUtils.ILLEGAL_ARGUMENT_EXCEPTION_PING_SESSION);
        }
        if (playerTime < 0) {
            throw new IllegalArgumentException(LoaderUtils.ILLEGAL_ARGUMENT_EXCEPTION_PING_PLAYER_TIME);
        }

        LiveAds.PingEventType eventType = null;
        // Only a player time of exactly zero marks the session start; every later ping is sent
        // without an event type.
        if (playerTime == 0) {
            eventType = LiveAds.PingEventType.start;
        }

        String url = String.format("%s/session/ping/%s.json?v=%s&pt=%s", prefix, sessionId, version.getValue(), playerTime);
        if (eventType != null) {
            url += String.format("&ev=%s", eventType.toString());
        }

        Log.d("ping", url);

        // A new Retrofit and OkHttp client is built on each call. The Gson converter uses custom
        // deserializers for PingResponse and Events.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://127.0.0.1/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(PingResponse.class, new PingDeserializer())
                        .registerTypeAdapter(Events.class, new Events.EventsDeserializer())
                        .create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        // Interceptors run in the order added: header logging, then the configured request
        // headers, then the configuration's own interceptor.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                .addInterceptor(new RequestHeaders(config.getRequestHeaders()))
                .addInterceptor(config.getLoaderInterceptor())
                .callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                .connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS);

        builder.client(httpClient.build());

        Retrofit retrofit = builder.build();
        LiveAds liveAds = retrofit.create(LiveAds.class);
        Observable<PingResponse> call = liveAds.ping(url);
        // Network work runs on the io scheduler and the observer is called back on the Android
        // main thread, so the listener may update UI directly.
        return call
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Invalid arguments surface as an IllegalArgumentException to the caller. Request failures
     * reach the listener through onError.
     */
    @Override
    public void maybeLoadLiveAdMetadata(String zone, String sessionId, Double playerTime, LiveAdMetadataLoader.OnLoadCompleteListener loadCompleteListener) {

        ping(zone, sessionId, config.getPingVersion(), playerTime).subscribe(new DisposableObserver<PingResponse>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull PingResponse response) {
                // Missing fields are replaced before reaching the listener: a null break end
                // becomes Double.MIN_VALUE, null ads become null StreamAds, and a null error
                // becomes a fixed message text.
                loadCompleteListener.onLiveAdMetadataLoaded(response.nextTime,
                        response.currentBreakEnd != null ? response.currentBreakEnd : Double.MIN_VALUE,
                        response.ads != null ? response.ads.toStreamAds() : null,
                        response.error == null ? "No error message returned in the Ping response" : response.error);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable error) {
                // The status code stays -1 for failures that are not HTTP error responses, such as
                // timeouts or connection errors. The last listener argument is always false here.
                long httpStatusCode = -1;
                if (error instanceof HttpException) {
                    httpStatusCode = ((HttpException) error).code();
                }
                String errorMsg = error.getMessage() != null ? error.getMessage() : "API error";
                loadCompleteListener.onLiveAdMetadataError(httpStatusCode, errorMsg, false);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
