/*
 * Loads one media item's metadata from the API, by id or by URL, and adds values from
 * ClientConfiguration. It also warms Glide's cache with the item's images and reports to a
 * MediaMetadataLoader listener. loadMediaById builds a URL from the base API URL, the media type
 * and the asset id, then delegates to loadMediaByUrl. loadMediaByUrl checks the URL and the API
 * key, and fetchMedia then builds a fresh Retrofit client and subscribes. Responses are handled on
 * the main thread: missing player screen URLs are reported as failures, tracking properties are
 * overwritten from the configuration, and the converted StreamMedia is delivered.
 */
package com.valroto.android.video.player.api.services;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.interceptors.RequestHeaders;
import com.valroto.android.video.player.api.interfaces.MediaInfo;
import com.valroto.android.video.player.args.ParcelableStreamNielsenNetwork;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamNielsenNetwork;
import com.valroto.android.video.player.epg.delta.Media;
import com.valroto.android.video.player.loaders.MediaLoader;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;
import com.google.gson.GsonBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Deprecated
class DefaultMediaLoader implements Parcelable, MediaLoader {

    public static final Creator<DefaultMediaLoader> CREATOR =
            new Creator<DefaultMediaLoader>() {
                @Override
                public DefaultMediaLoader createFromParcel(Parcel in) {
                    // Delegates to the private Parcel constructor, which leaves context unset.
                    return new DefaultMediaLoader(in);
                }

                @Override
                public DefaultMediaLoader[] newArray(int size) {
                    return new DefaultMediaLoader[size];
                }
            };

    private final ClientConfiguration config;

    /**
     * Not written to the parcel, so an instance rebuilt from a Parcel has a null context when
     * preLoadImage runs.
     */
    private Context context;

    private final List<StreamNielsenNetwork> nielsenNetworks;

    DefaultMediaLoader(
            @NonNull Context context,
            @NonNull ClientConfiguration config)
            throws IllegalArgumentException, IOException {

        // A missing API key and missing logo URLs only log warnings here. A missing or invalid
        // baseApiUrl throws, so no instance exists without a base URL that passes
        // LoaderUtils.isValidUrl.
        if (Objects.equals(config.getApiKey(), null) || Objects.equals(config.getApiKey(), "")) {
            Log.w("DefaultMediaLoader",
                    "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
        }

        if (Objects.equals(config.getAffiliateLogoUrl(), null) || Objects.equals(config.getAffiliateLogoUrl(), "")) {
            Log.w("DefaultMediaLoader",
                    "Client Configuration affiliateLogoUrl argument was not provided.  Affiliate Logo images will not be displayed.");
        }

        if (Objects.equals(config.getNetworkLogoUrl(), null) || Objects.equals(config.getNetworkLogoUrl(), "")) {
            Log.w("DefaultMediaLoader",
                    "Client Configuration networkLogoUrl argument was not provided.  Network Logo images will not be displayed.");
        }

        if (Objects.equals(config.getBaseApiUrl(), null) || Objects.equals(config.getBaseApiUrl(), "")) {
            throw new IllegalArgumentException("Client Configuration baseApiUrl is invalid.  API calls will not be invoked unless it is set with a valid value.");
        }

        if (!LoaderUtils.isValidUrl(config.getBaseApiUrl())) {
            throw new IllegalArgumentException("Client Configuration baseApiUrl is invalid.  API calls will not be invoked unless it is set with a valid value.");
        }

        this.config = config;

        this.context = context;

        this.nielsenNetworks =
                LoaderUtils.loadNielsenNetworkIds(context,
                        com.valroto.android.video.player.api.R.raw.nielsen_network_ids);
    }

    private DefaultMediaLoader(Parcel in) {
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

    private void preLoadImage(@NonNull String imageUrl) {
        String tag = "preLoadImage";

        if (imageUrl == null) {
            return;
        }

        try {
            // preload fetches the image into Glide's caches without a target view.
            // DiskCacheStrategy.ALL keeps both the source and the transformed result on disk.
            Glide.with(this.context)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.w(tag, String.format("%s image failed to load", imageUrl));
                            Log.w(tag, "Glide Load failed", e);
                            if (e != null) {
                                e.logRootCauses(tag);
                            }

                            // Returning false lets Glide carry on with its default failure
                            // handling; the listener only logs.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.d(tag, String.format("%s image loaded successfully", imageUrl));

                            return false;
                        }
                    })
                    .preload();
        } catch (Exception e) {
            Log.w(tag, String.format("%s image failed to load : %s", imageUrl,
                    (e.getMessage() != null) ? e.getMessage() : "error"));
        }
    }

    private void fetchMedia(@NonNull String mediaUrl,
            @NonNull MediaMetadataLoader.OnMediaMetadataLoadCompleteListener loadCompleteListener) {

        // Only Media needs a custom deserializer here. Gson is rebuilt per request so the
        // deserializer uses the current logo URLs, the additional-fields flag and the Nielsen
        // list.
        GsonBuilder gson = new GsonBuilder()
                .registerTypeAdapter(Media.class,
                        new Media.MediaDeserializer(this.config.getAffiliateLogoUrl(),
                                this.config.getNetworkLogoUrl(),
                                this.config.getIncludeAdditionalFields(),
                                this.nielsenNetworks));

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://127.0.0.1/")
                .addConverterFactory(GsonConverterFactory.create(gson.create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Bodies are logged only when the "DefaultMediaLoader" tag is loggable at VERBOSE;
        // otherwise nothing is logged.
        logging.setLevel(Log.isLoggable("DefaultMediaLoader", Log.VERBOSE)
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // OkHttp runs application interceptors in the order they are added, so logging sees the
        // request before RequestHeaders and the configured interceptor change it.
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

        MediaInfo mediaInfoApi = retrofit.create(MediaInfo.class);
        // Latitude and longitude go out as strings, or as null when the configuration has none.
        mediaInfoApi.getMediaInfo(
                        this.config.getApiKey(),
                        this.config.getJwtAccessToken(),
                        mediaUrl,
                        (this.config.getLatitude() == null) ? null : String.valueOf(this.config.getLatitude()),
                        (this.config.getLongitude() == null) ? null : String.valueOf(this.config.getLongitude()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Media>() {
                    @Override
                    public void onNext(@NonNull Media res) {

                        if (res != null) {

                            // A live item with neither player screen URL gets two failure calls,
                            // -990 then -991. A VOD item without playerScreenUrl gets one call,
                            // -990. None of these return early, so the code below still runs and
                            // the listener also receives onMediaMetadataLoadSuccess.
                            if (res.mediaType.equals(StreamMedia.MediaType.Live) &&
                                    (Objects.equals(res.playerScreenUrl, null)
                                            && Objects.equals(res.livePlayerScreenUrl, null))) {
                                loadCompleteListener.onMediaMetadataLoadFailure(
                                        -990, String.format("No Player Screen Url found for %s, | Latitude: %s | Longitude: %s",
                                                mediaUrl, config.getLatitude(), config.getLongitude()),
                                        false, null);

                                loadCompleteListener.onMediaMetadataLoadFailure(
                                        -991, String.format("No Live Player Screen Url found for %s, | Latitude: %s | Longitude: %s",
                                                mediaUrl, config.getLatitude(), config.getLongitude()),
                                        false, null);
                            } else if (res.mediaType.equals(StreamMedia.MediaType.VideoOnDemand) &&
                                    Objects.equals(res.playerScreenUrl, null)) {
                                loadCompleteListener.onMediaMetadataLoadFailure(
                                        -990, String.format("No Player Screen Url found for %s, | Latitude: %s | Longitude: %s",
                                                mediaUrl, config.getLatitude(), config.getLongitude()),
                                        false, null);
                            }

                            // When the response carries tracking properties, these six fields are
                            // overwritten from the configuration whatever the API returned.
                            if (res.trackingData != null &&
                                    res.trackingData.properties != null) {
                                res.trackingData.properties.adGracePeriodInSeconds = config.getAdGracePeriodInSeconds();
                                res.trackingData.properties.isMvpdAuthenticated = config.getIsMvpdAuthenticated();
                                res.trackingData.properties.isProfileAuthenticated = config.getIsProfileAuthenticated();
                                res.trackingData.properties.mvpd = config.getMvpdDisplayName();
                                res.trackingData.properties.previewPassExpirationTime = config.getJwtAccessTokenExpiration();
                                res.trackingData.properties.viewerId = config.getProfileId();
                            }

                            if (res.networkLogoImageUrl != null) {
                                preLoadImage(res.networkLogoImageUrl);
                            }

                            if (res.keyArtImageUrl != null) {
                                preLoadImage(res.keyArtImageUrl);
                            }

                            if (res.castKeyArtImageUrl != null) {
                                preLoadImage(res.castKeyArtImageUrl);
                            }

                            // For example, a VOD item with bookmarkSeconds 120 reaches the
                            // listener with 0 when the profile is not authenticated. Live items
                            // keep their value.
                            if (res.mediaType.equals(StreamMedia.MediaType.VideoOnDemand)
                                    && !config.getIsProfileAuthenticated()) {
                                res.bookmarkSeconds = 0L;
                            }
                            loadCompleteListener.onMediaMetadataLoadSuccess(res.toStreamMedia());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Transport and HTTP errors alike become code -1, with the message or "API
                        // error" if it is null, and the Throwable is passed along.
                        loadCompleteListener.onMediaMetadataLoadFailure(
                                -1, (e.getMessage() != null) ? e.getMessage() : "API error", true, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadMediaById(
            @NonNull StreamMedia.MediaType mediaType,
            @NonNull String assetId,
            @NonNull MediaMetadataLoader.OnMediaMetadataLoadCompleteListener listener)
            throws IllegalArgumentException {

        // The base URL is checked again here because the configuration can change after
        // construction. Media types other than Live and VOD are rejected before the API key check.
        if (!LoaderUtils.isValidUrl(this.config.getBaseApiUrl())) {
            throw new IllegalArgumentException("Client Configuration baseApiUrl is invalid.  API calls will not be invoked unless it is set with a valid value.");
        }
        if (!(Objects.equals(mediaType, StreamMedia.MediaType.Live) || Objects.equals(mediaType, StreamMedia.MediaType.VideoOnDemand))) {
            throw new IllegalArgumentException("Invalid mediaType argument.  Method only valid for Live or VOD media requests.");
        }

        if (Objects.equals(this.config.getApiKey(), null) || Objects.equals(this.config.getApiKey(), "")) {
            Log.w("loadMediaById", "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
            return;
        }


        Uri.Builder urlBuilder = Uri.parse(this.config.getBaseApiUrl()).buildUpon();

        if (mediaType.equals(StreamMedia.MediaType.Live)) {
            // appendEncodedPath adds the version segment unencoded, while appendPath encodes the
            // asset id. For example, live asset "abc" becomes the base URL followed by
            // "/v2.0/epglistings/abc".
            urlBuilder.appendEncodedPath("v2.0/epglistings/");
        } else {
            urlBuilder.appendEncodedPath("v2.0/video/");
        }
        urlBuilder.appendPath(assetId);
        String mediaUrl = urlBuilder.build().toString();

        // loadMediaByUrl checks the built URL and the API key again before fetchMedia runs.
        loadMediaByUrl(mediaUrl, listener);
    }

    @Override
    public void loadMediaByUrl(
            @NonNull String url,
            @NonNull MediaMetadataLoader.OnMediaMetadataLoadCompleteListener listener)
            throws IllegalArgumentException {

        if (!LoaderUtils.isValidUrl(url)) {
            throw new IllegalArgumentException("loadMediaByUrl url argument is invalid.");
        }

        // A missing key ends the call after a warning and the listener is never called. An invalid
        // URL throws instead.
        if (Objects.equals(this.config.getApiKey(), null) || Objects.equals(this.config.getApiKey(), "")) {
            Log.w("loadMedia", "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
            return;
        }

        fetchMedia(url, listener);
    }


    /**
     * Changes the shared configuration object, so the next request sends the new key.
     */
    public void setApiKey(@NonNull String apiKey) {
        if (this.config != null)
            this.config.setApiKey(apiKey);
        else
            Log.w("setApiKey", "Client Configuration is null.");
    }

}
