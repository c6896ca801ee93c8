/*
 * Sends a one-way HTTP tracking request built from a page code and a caller-supplied random
 * number, but only when the client configuration turns it on. loadNielsenDarTag checks the
 * configuration. sendNielsenDarTag then builds a fresh Retrofit service whose OkHttp client takes
 * its headers, interceptor and timeouts from that same configuration. The response body is never
 * read: every outcome is only logged. The configuration is the only state, and it is carried
 * across process boundaries through the Parcelable members at the end.
 */
package com.valroto.android.video.player.api.services;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.interceptors.RequestHeaders;
import com.valroto.android.video.player.api.interfaces.NielsenDar;
import com.valroto.android.video.player.args.ParcelableNielsenDarLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DefaultNielsenDarLoader extends ParcelableNielsenDarLoader {

    /**
     * Nullable because the Parcel constructor can restore a null value, so every method that reads
     * it checks for null first.
     */
    @Nullable
    private ClientConfiguration config;

    public DefaultNielsenDarLoader(@NonNull ClientConfiguration config) {
        this.config = config;
    }

    @Override
    public void loadNielsenDarTag(@NonNull String pageCode, long randomNumber) {
        // With no configuration, or with the flag off, nothing is built or sent and the caller
        // gets no signal either way.
        if (config != null && config.getIsNielsenDarTagEnabled()) {
            sendNielsenDarTag(pageCode, randomNumber);
        }
    }

    private String buildUrl(@NonNull String pageCode, long randomNumber) {
        // Without a configuration the device and app id parameters fall back to fixed defaults
        // instead of throwing.
        final String deviceIdParam = config != null ? config.getDeviceId() : "";
        final String nielsenAppIdParam = config != null ? config.getNielsenAppId() : "";
        // Parameters are appended in this fixed order, and Uri.Builder percent-encodes each value.
        // A page code containing spaces or ampersands therefore stays inside its own pc parameter.
        return new Uri.Builder()
                .scheme("https")
                .authority("secure-gl.imrworldwide.com")
                .path("cgi-bin")
                .appendPath("m")
                .appendQueryParameter("ca", "nlsn154357")
                .appendQueryParameter("cr", "creative")
                .appendQueryParameter("ce", "fox")
                .appendQueryParameter("ci", "nlsnci388")
                .appendQueryParameter("am","4")
                .appendQueryParameter("at","view")
                .appendQueryParameter("rt", "banner")
                .appendQueryParameter("st", "image")
                .appendQueryParameter("pc", pageCode)
                .appendQueryParameter("c9", deviceIdParam)
                .appendQueryParameter("c13", String.format("asid,%s", nielsenAppIdParam))
                .appendQueryParameter("r", Long.toString(randomNumber))
                .build().toString();
    }

    private Retrofit buildRetrofit() {
        // Retrofit's builder refuses to build without a base URL. The tag itself is requested with
        // the absolute URL produced by buildUrl.
        final String BASE_URL = "https://127.0.0.1/";
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getOkHttpClient())
                .build();
    }
    private OkHttpClient getOkHttpClient() {

        // Header-level logging is always attached, ahead of any interceptor taken from the
        // configuration.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS));


        // Without a configuration the client keeps OkHttp's default timeouts and adds no custom
        // headers or interceptor.
        if (config != null) {
            okHttpClientBuilder
                    .addInterceptor(new RequestHeaders(config.getRequestHeaders()))
                    .addInterceptor(config.getLoaderInterceptor())
                    .callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                    .connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS);
        }

        return okHttpClientBuilder.build();
    }

    private void sendNielsenDarTag(@NonNull String pageCode, long randomNumber) {
        Log.d("FoxMPF", "DefaultNielsenDarLoader::sendNielsenDarTag");

        // A new Retrofit instance and OkHttp client are created for every tag sent; nothing is
        // reused between calls.
        NielsenDar nielsenDar = buildRetrofit().create(NielsenDar.class);

        // The request runs on the io scheduler and its callbacks arrive on the main thread. The
        // returned observer is not kept, so this class cannot cancel an in-flight request.
        nielsenDar.sendDarTag(buildUrl(pageCode, randomNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getDisposableObserver());
    }

    /**
     * Every callback only logs. An error is logged with its stack trace and then dropped, so a
     * failed tag never reaches the caller.
     */
    private DisposableObserver<ResponseBody> getDisposableObserver() {
        return new DisposableObserver<ResponseBody>() {
            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                Log.d("FoxMPF", "DefaultNielsenDarLoader::onNext");
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.d("FoxMPF", "DefaultNielsenDarLoader::onError");
                Log.e("FoxMPF", "ERROR", e);
            }

            @Override
            public void onComplete() {
                Log.d("FoxMPF", "DefaultNielsenDarLoader::onComplete");
            }
        };
    }

    /*
      Parcelable-related code.
     */

    private DefaultNielsenDarLoader(Parcel in) {
        // Reads back the single value that writeToParcel writes. ClientConfiguration's class
        // loader is passed so that the nested Parcelable can be rebuilt.
        config = in.readParcelable(ClientConfiguration.class.getClassLoader());
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(config, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this creator to rebuild the loader through the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<DefaultNielsenDarLoader> CREATOR = new Parcelable.Creator<DefaultNielsenDarLoader>() {
        @Override
        public DefaultNielsenDarLoader createFromParcel(Parcel in) {
            return new DefaultNielsenDarLoader(in);
        }

        @Override
        public DefaultNielsenDarLoader[] newArray(int size) {
            return new DefaultNielsenDarLoader[size];
        }
    };
}
