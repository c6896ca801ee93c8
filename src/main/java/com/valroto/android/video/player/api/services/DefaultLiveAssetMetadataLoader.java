/*
 * Fetches metadata for a live or on-demand asset over HTTP and passes the result to a
 * LiveAssetMetadataLoader listener. maybeLoadLiveAssetMetadata checks the configuration, builds
 * the request URL and subscribes to getAssetInfo. getAssetInfo asks getAssetApi for a fresh
 * Retrofit client built from the shared ClientConfiguration, then passes each response through
 * MediaLoaderUtils before the observer sees it. The observer maps tracking data, asset info and
 * media info, then makes one listener call for each response or error. Only the configuration and
 * the Nielsen network list go into a Parcel, and they are written and read in the same order.
 */
package com.valroto.android.video.player.api.services;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.player.api.R;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.deserializers.AssetInfoDeserializer;
import com.valroto.android.video.player.api.deserializers.MetaDeserializer;
import com.valroto.android.video.player.api.interceptors.RequestHeaders;
import com.valroto.android.video.player.api.interfaces.AssetInfo;
import com.valroto.android.video.player.api.models.AssetInfoResponse;
import com.valroto.android.video.player.api.services.utils.MediaLoaderUtils;
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader;
import com.valroto.android.video.player.args.ParcelableStreamNielsenNetwork;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamNielsenNetwork;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.epg.delta.Media;
import com.valroto.android.video.player.epg.delta.Meta;
import com.valroto.android.video.player.loaders.LiveAssetMetadataLoader;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The ClientConfiguration held here is changed in place by setApiKey and setJwtAccessToken.
 * getAssetApi and getAssetInfo read it again on every request, so those changes apply from the
 * next load on.
 */
public class DefaultLiveAssetMetadataLoader extends ParcelableLiveAssetMetadataLoader {

    public static final Parcelable.Creator<DefaultLiveAssetMetadataLoader> CREATOR =
            new Parcelable.Creator<DefaultLiveAssetMetadataLoader>() {

                @Override
                public DefaultLiveAssetMetadataLoader createFromParcel(Parcel in) {
                    // Rebuilds the loader through the private Parcel constructor, which reads the
                    // fields in the order writeToParcel wrote them.
                    return new DefaultLiveAssetMetadataLoader(in);
                }

                @Override
                public DefaultLiveAssetMetadataLoader[] newArray(int size) {
                    return new DefaultLiveAssetMetadataLoader[size];
                }
            };

    private final ClientConfiguration config;

    /**
     * Loaded once from a raw resource and handed to Media.MediaDeserializer on every request, so
     * deserialized media can use the network list.
     */
    private final List<StreamNielsenNetwork> nielsenNetworks;
    /**
     * Set to the media name each time getAssetInfo runs. It is not parceled and equals does not
     * compare it.
     */
    private String oldTitle;


    public DefaultLiveAssetMetadataLoader(@NonNull Context context,
                                          @NonNull ClientConfiguration config)
            throws IllegalArgumentException, IOException {

        this.config = config;

        // LoaderUtils reads the raw resource nielsen_network_ids here. A failed read leaves the
        // constructor through the declared IOException or IllegalArgumentException, so no
        // half-built loader exists.
        this.nielsenNetworks =
                LoaderUtils.loadNielsenNetworkIds(context, R.raw.nielsen_network_ids);
    }

    private DefaultLiveAssetMetadataLoader(Parcel in) {
        // Reads must follow writeToParcel's order: the configuration first, then the Nielsen list.
        config = in.readParcelable(ClientConfiguration.class.getClassLoader());
        nielsenNetworks = in.readArrayList(ParcelableStreamNielsenNetwork.class.getClassLoader());
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(config, flags);
        dest.writeList(nielsenNetworks);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Deprecated
    private AssetInfo getAssetApi() {
        // Gson is rebuilt on each call so the Media deserializer always gets the current logo
        // URLs, the additional-fields flag and the Nielsen list from the configuration.
        GsonBuilder gson = new GsonBuilder()
                .registerTypeAdapter(AssetInfoResponse.class, new AssetInfoDeserializer())
                .registerTypeAdapter(Meta.class, new MetaDeserializer())
                .registerTypeAdapter(Media.class,
                        new Media.MediaDeserializer(this.config.getAffiliateLogoUrl(),
                                this.config.getNetworkLogoUrl(),
                                this.config.getIncludeAdditionalFields(),
                                this.nielsenNetworks));

        // Retrofit's builder will not build without a base URL, so one is set here. The real
        // request URL is passed to getAssetInfo at call time.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://127.0.0.1/")
                .addConverterFactory(GsonConverterFactory.create(gson.create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Level NONE keeps the interceptor in the chain but makes it log nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);


        // OkHttp runs application interceptors in the order they are added. The logging
        // interceptor therefore sees the request before RequestHeaders and the configured loader
        // interceptor change it.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor(new RequestHeaders(this.config.getRequestHeaders()))
                .addInterceptor(this.config.getLoaderInterceptor());

        OkHttpClient client = clientBuilder
                .callTimeout(this.config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                .connectTimeout(this.config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                .readTimeout(this.config.getReadTimeOutMs(), TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit = retrofitBuilder
                .client(client)
                .build();

        return retrofit.create(AssetInfo.class);
    }

    @Deprecated
    private Observable<AssetInfoResponse> getAssetInfo(String assetInfoUrl,
                                                       @Nullable StreamMedia media) {
        // Reads the name before the request, so a null media fails here, before any network call.
        oldTitle = media.getName();
        return getAssetApi().getAssetInfo(this.config.getApiKey(), this.config.getJwtAccessToken(), assetInfoUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(liveAssetInfoResponse -> Observable.just(
                        MediaLoaderUtils.updateLiveAssetInfoResponseLegacy(media, liveAssetInfoResponse, this.config)));
    }

    private void mapAssetInfoExternalIdToStreamMedia(
            StreamAssetInfo assetInfo,
            StreamMedia deltaStreamMedia
    ) {
        // Only live media take the external id from the asset info; other media types keep their
        // own.
        if (deltaStreamMedia.getMediaType() == StreamMedia.MediaType.Live) {
            deltaStreamMedia.setExternalId(assetInfo.getExternalId());
        }
    }

    @Override
    public void maybeLoadLiveAssetMetadata(
            String assetId,
            StreamMedia streamMedia,
            LiveAssetMetadataLoader.OnLoadCompleteListener onLoadCompleteListener) {

        // A null or empty API key and a null or empty liveAssetInfoUrl both end the call after a
        // warning. The listener is then never called, so callers cannot rely on a callback in
        // those cases.
        if (Objects.equals(this.config.getApiKey(), null) || Objects.equals(this.config.getApiKey(), "")) {
            Log.w("maybeLoadLiveAssetMeta", "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
            return;
        }

        if (Objects.equals(this.config.getLiveAssetInfoUrl(), null) || Objects.equals(this.config.getLiveAssetInfoUrl(), "")) {
            Log.w("maybeLoadLiveAssetMeta", "Client Configuration liveAssetInfoUrl was not provided.  API calls will not be invoked unless it is set.");
            return;
        }

        StreamMedia.MediaType mediaType = streamMedia.getMediaType();
        Uri.Builder urlBuilder = Uri.parse(this.config.getLiveAssetInfoUrl()).buildUpon();

        // appendPath encodes the asset id as one path segment. For example, asset id "42" on a
        // live stream with station "7" gives the base URL followed by "/42?stationID=7".
        urlBuilder.appendPath(assetId);
        if (mediaType.equals(StreamMedia.MediaType.Live)) {
            // Live requests are scoped to the station
            urlBuilder.appendQueryParameter("stationID", streamMedia.getStationID());
        }
        String url = urlBuilder.toString();
        // Captured before any mapping runs, so the listener gets the name the media had when the
        // request was made.
        String previousTitle = streamMedia.getName();

        getAssetInfo(url, streamMedia)

                .subscribe(new DisposableObserver<AssetInfoResponse>() {
                    @Override
                    public void onNext(@NonNull AssetInfoResponse assetInfoResponse) {
                        String tag = "maybeLoadLiveAssetMeta";
                        Log.d(tag, String.format("%s Succeeded: %s", tag, assetInfoResponse.toString()));

                        // Tracking data is optional in the response; without it the listener
                        // receives null.
                        StreamTrackingData streamTrackingData = null;
                        if (assetInfoResponse.trackingData != null) {
                            streamTrackingData = assetInfoResponse.trackingData.toStreamTrackingData();
                        }

                        StreamAssetInfo assetInfo = assetInfoResponse.assetInfo.toStreamAssetInfo();

                        // This runs before mapAssetInfoInto, so on success the live external id is
                        // already set on the StreamMedia that is passed on.
                        mapAssetInfoExternalIdToStreamMedia(assetInfo, streamMedia);

                        // An exception from the mapping lands in the catch. The listener is then
                        // called once, with a StreamMedia built from mediaInfo, or with null when
                        // none was returned.
                        StreamMedia loadedMedia = streamMedia;
                        try {
                            MediaLoaderUtils.mapAssetInfoInto(streamMedia, assetInfoResponse.mediaInfo);
                        } catch (Exception e) {
                            Log.w(tag, "Mapping media info failed", e);
                            StreamMedia deltaStreamMedia = null;

                            if (assetInfoResponse.mediaInfo != null) {
                                deltaStreamMedia = assetInfoResponse.mediaInfo.toStreamMedia();
                            }

                            loadedMedia = deltaStreamMedia;
                        }

                        onLoadCompleteListener.onLiveAssetMetadataLoaded(streamTrackingData, assetInfo, loadedMedia, previousTitle);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        String tag = "maybeLoadLiveAssetMeta";
                        // Non-HTTP failures, such as timeouts or I/O errors, keep -1. For an
                        // HttpException the response status, for example 404, becomes the error
                        // code.
                        long errorCode = -1L;

                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException)e;
                            errorCode = (long)httpException.code();
                        }

                        String errorMessage = String.format("Request for Asset Id: %s, %s Failed: %s", assetId, tag, e.getMessage());
                        Log.e(tag, errorMessage);

                        // Passes false as the third argument for every error path here.
                        onLoadCompleteListener.onLiveAssetMetadataLoadError(errorCode, errorMessage, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Changes the shared configuration object, so the next request picks up the new key.
     */
    public void setApiKey(@NonNull String apiKey) {
        if (this.config != null)
            this.config.setApiKey(apiKey);
        else
            Log.w("setApiKey", "Client Configuration is null.");
    }

    /**
     * Same rule as setApiKey: the next request sends the new token.
     */
    public void setJwtAccessToken(@NonNull String jwtAccessToken) {
        if (this.config != null)
            this.config.setJwtAccessToken(jwtAccessToken);
        else
            Log.w("setJwtAccessToken", "Client Configuration is null.");
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DefaultLiveAssetMetadataLoader that = (DefaultLiveAssetMetadataLoader) o;
        // Equality covers only the configuration and the Nielsen list, which are the same fields
        // that are parceled.
        return Objects.equals(config, that.config) &&
                Objects.equals(nielsenNetworks, that.nielsenNetworks);
    }

}
