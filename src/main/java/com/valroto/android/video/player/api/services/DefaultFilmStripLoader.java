package com.valroto.android.video.player.api.services;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.configuration.FilmStripSpec;
import com.valroto.android.video.player.api.interceptors.RequestHeaders;
import com.valroto.android.video.player.api.models.FilmStripResponse;
import com.valroto.android.video.player.args.ParcelableFilmStripLoader;
import com.valroto.android.video.player.args.ParcelableStreamFilmStrip;
import com.valroto.android.video.player.args.StreamDocumentRelease;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.squareup.moshi.Moshi;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

/**
 * Loads a film strip JSON document for the release matching the configured spec, then loads its
 * thumbnails into memory or into a disk cache.
 */
public class DefaultFilmStripLoader extends ParcelableFilmStripLoader {
    private final String mTAG = "DefaultFilmStripLoader";
    private volatile Call mOkCall = null;
    private FilmStripBitmapHelper bitmapHelper = null;
    private ClientConfiguration config;

    private DefaultFilmStripLoader(Parcel parcel) {
        config = parcel.readParcelable(ClientConfiguration.class.getClassLoader());
    }

    /**
     * Creates a loader for the film strip bitmaps of a StreamMedia's list of document releases.
     * The film strip configuration for the loader can be customized in the ClientConfiguration.FilmStripSpec property.
     * @param config - client configuration.
     */
    public DefaultFilmStripLoader(@NonNull ClientConfiguration config) throws IllegalArgumentException{
        this.config = config;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeParcelable(config, flags);
    }

    /**
     * Cleanup the film strip cache if the disk cache strategy is configured.
     * @param context - the application context.
     */
    @Override
    public void maybeDeleteCache(Context context) {
        // Only the disk strategy has files to remove. The folder is not recreated afterwards.
        if (config.getFilmStripCacheStrategy() == StreamFilmStrip.CacheStrategyType.Disk) {
            resetCache(context, false);
        }
    }

    public static final Parcelable.Creator<DefaultFilmStripLoader> CREATOR = new Parcelable.Creator<DefaultFilmStripLoader>() {
        @Override
        public DefaultFilmStripLoader createFromParcel(Parcel in) {
            return new DefaultFilmStripLoader(in);
        }

        @Override
        public DefaultFilmStripLoader[] newArray(int size) {
            return new DefaultFilmStripLoader[size];
        }
    };

    /**
     * Delete the film strip cache.
     * @param context - the application context.
     * @param createOnExit - whether to recreate the cache folder after deleting it.
     * @return The cache folder reference.
     */
    private File resetCache(Context context, boolean createOnExit) {
        // Only direct children are deleted. File.delete fails on a non-empty directory, so a
        // nested folder would leave the cache folder in place.
        File cacheFolder = new File(context.getFilesDir().getAbsolutePath() + "/mpf/filmstrip");
        if (cacheFolder.exists()) {
            // listFiles returns null on an I/O error, and then the loop is skipped.
            if (cacheFolder.listFiles() != null) {
                for (File file : cacheFolder.listFiles()) {
                    file.delete();
                }
            }
            cacheFolder.delete();
        }
        if (createOnExit) cacheFolder.mkdirs();
        return cacheFolder;
    }

    /**
     * Handles the Square Moshi parsed JSON response from the film strip {@link FilmStripResponse}. <br>
     * @param context - the application context.
     * @param parsedContents - Square Moshi parsed JSON response from the film strip {@link FilmStripResponse}.
     * @param cacheStrategyType - the strategy type.
     * @param onLoadCompleteListener  - The on film strip loader completed with the full parsed response {@link ParcelableStreamFilmStrip}.
     */
    private void handleFilmStripResponse(Context context, FilmStripResponse parsedContents, StreamFilmStrip.CacheStrategyType cacheStrategyType, FilmStripLoader.OnLoadCompleteListener onLoadCompleteListener) {
        // A new helper for each response replaces the previous one, so a cancel reaches only the
        // latest bitmap load.
        bitmapHelper = new FilmStripBitmapHelper();
        FilmStripBitmapHelper.OnBitmapsReadyListener onBitmapsReadyListener = filmStripBitmaps -> onLoadCompleteListener.onFilmStripLoaded(new ParcelableStreamFilmStrip(
                cacheStrategyType,
                parsedContents.getHeight(),
                parsedContents.getWidth(),
                parsedContents.getStartTime(),
                parsedContents.getEndTime(),
                parsedContents.getImageCount(),
                filmStripBitmaps
        ));

        if (cacheStrategyType == StreamFilmStrip.CacheStrategyType.Disk) {
            // The disk cache is emptied and recreated before each load, so files from an earlier
            // strip are removed.
            File cacheFolder = resetCache(context, true);
            bitmapHelper.loadBitmapsToDisk(cacheFolder, parsedContents.getThumbnails(), onBitmapsReadyListener);
        } else { // in memory as default
            bitmapHelper.loadBitmapsToMemory(parsedContents.getThumbnails(), onBitmapsReadyListener);
        }
    }

    /**
     * Cancel the film strip call.
     */
    @Override
    public void cancelLoadFilmStripRequest() {
        Call okCall = mOkCall;
        if (okCall != null) {
            Log.d(mTAG, "Cancel HTTP request begin");
            okCall.cancel();
        }

        if (bitmapHelper != null)
            bitmapHelper.cancelBitmapLoading();
    }

    /**
     * Return whether the film strip call received a cancel request.
     * @return boolean.
     */
    private boolean isCancelled() {
        Call okCall = mOkCall;
        return (okCall != null && okCall.isCanceled());
    }

    /**
     * Attempts to load the film strip bitmaps based on the list of releases in the StreamMedia that assists the user during scrubbing.
     * We use Okhttp to load the contents of a film strip JSON URL from the matching StreamDocumentRelease.
     * This JSON is parsed with {@link com.squareup.moshi}, and turned into Java models with {@link FilmStripResponse}.
     * @param context - the application context.
     * @param onLoadCompleteListener - the completed listener with results.
     * @param streamDocumentReleases - the list of release metadata provided by the client (used to load the document).
     */
    @Override
    public void maybeLoadFilmStrip(Context context, List<StreamDocumentRelease> streamDocumentReleases, FilmStripLoader.OnLoadCompleteListener onLoadCompleteListener) {
        if (streamDocumentReleases != null) {
            // Falls back to the small spec when none is configured.
            FilmStripSpec filmStripSpec = config.getFilmStripSpec() != null ? config.getFilmStripSpec() : FilmStripSpec.small;
            String filmStripUrl = null;
            for (StreamDocumentRelease documentRelease : streamDocumentReleases) {
                // All four attributes must match the spec, and the first matching release wins.
                // The aspect ratio is compared as an exact Double, so a release at 1.7778 does not
                // match a spec of 1.7777.
                if (Objects.equals(documentRelease.getAspectRatio(), Double.valueOf(filmStripSpec.aspectRatio.getValue())) &&
                        Objects.equals(documentRelease.getFormat(), StreamDocumentRelease.FormatType.Filmstrip) &&
                        Objects.equals(documentRelease.getHeight(), Integer.valueOf(filmStripSpec.height.getValue())) &&
                        Objects.equals(documentRelease.getWidth(), Integer.valueOf(filmStripSpec.width.getValue()))) {

                    filmStripUrl = documentRelease.getUrl();
                    break;
                }
            }
            if (filmStripUrl != null) {
                // HTTP client with loader interceptor proxy capabilities
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                        .addInterceptor(new RequestHeaders(config.getRequestHeaders()))
                        .addInterceptor(config.getLoaderInterceptor())  // interceptors for this inner library.
                        .connectTimeout(config.getConnectTimeOutMs(), TimeUnit.MILLISECONDS)
                        .callTimeout(config.getCallTimeOutMs(), TimeUnit.MILLISECONDS)
                        .readTimeout(config.getReadTimeOutMs(), TimeUnit.MILLISECONDS);

                // An empty or null protocol list keeps OkHttp's default protocols.
                if (config.getFilmStripHttpProtocols() != null && config.getFilmStripHttpProtocols().size() > 0){
                    builder.protocols(config.getFilmStripHttpProtocols());
                }

                final OkHttpClient okClient = builder.build();
                Request.Builder newBuilder = new Request.Builder();
                Request okRequest = newBuilder
                        .url(filmStripUrl)
                        .build();
                // The call is kept so cancelLoadFilmStripRequest can reach it. A new load replaces
                // the previous reference.
                synchronized (this) {
                    mOkCall = okClient.newCall(okRequest);
                }
                mOkCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        // OkHttp also reports a cancelled call here, so cancelling produces a -1
                        // error callback.
                        onLoadCompleteListener.onFilmStripLoadError(-1, e.getMessage() != null ? e.getMessage() : "API error", false);
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        if (response.isSuccessful()) {
                            try {
                                // Parsing happens inside the try, so a malformed body reaches
                                // onFilmStripLoadError.
                                FilmStripResponse parsedContents = new Moshi.Builder()
                                        .build().adapter(FilmStripResponse.class)
                                        .fromJson(response.body().source());
                                // A cancel that arrives during the download suppresses the result,
                                // and no listener callback is made.
                                if (!isCancelled()){
                                    handleFilmStripResponse(context,parsedContents, config.getFilmStripCacheStrategy(),onLoadCompleteListener);
                                }
                            } catch (Exception exception) {
                                onLoadCompleteListener.onFilmStripLoadError(-1, exception.getMessage() != null ? exception.getMessage() : "Parsing error",false);
                            }finally {
                                if (isCancelled()){
                                    Log.d(mTAG, "Cancel HTTP request done");
                                }
                                response.close();
                                // Clearing the call, when it is still this one, makes isCancelled
                                // false again, so a later cancel only reaches the bitmap helper.
                                synchronized (DefaultFilmStripLoader.this) {
                                    if (mOkCall == call) mOkCall = null;
                                }
                            }
                        }else {
                            // Unsuccessful responses pass the HTTP status code through.
                            onLoadCompleteListener.onFilmStripLoadError(response.code(), response.message() != null ? response.message() : "API error",false);
                            response.close();
                        }
                    }
                });
            } else {
                onLoadCompleteListener.onFilmStripLoadError(-1, "Film Strip was not found.", false);
            }
        }else{
            onLoadCompleteListener.onFilmStripLoadError(-1, "NULL film strips were provided to the Default Film Strip Loader.", false);
        }
    }
}
