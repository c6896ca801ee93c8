package com.valroto.android.video.player.loaders;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.player.args.StreamDocumentRelease;
import com.valroto.android.video.player.args.StreamFilmStrip;

import java.util.List;

/**
 * Defines a contract for loading the film strip thumbnails shown while scrubbing.
 */
public interface FilmStripLoader {

    /**
     * Defines a callback interface for implementers to specify when they are interested in
     * completion events for film strip loading.
     */
    interface OnLoadCompleteListener {
        /**
         * Called when the film strip is loaded.
         */
        void onFilmStripLoaded(@NonNull StreamFilmStrip streamFilmStrip);

        /**
         * Called when there was an error loading the film strip.
         *
         * @param errorCode an HTTP response code, or -1 when the failure has none
         * @param error a description of the error that is hopefully useful for debugging
         * @param isFatal true if the error is fatal
         */
        void onFilmStripLoadError(long errorCode, @Nullable String error, boolean isFatal);
    }

    /**
     * Loads the film strip found among the given document releases, if any.
     */
    void maybeLoadFilmStrip(@NonNull Context context,
                            @Nullable List<StreamDocumentRelease> streamDocumentReleases,
                            @NonNull OnLoadCompleteListener onLoadCompleteListener);

    /**
     * Cancels a film strip request in flight.
     */
    void cancelLoadFilmStripRequest();

    /**
     * Deletes the film strip images cached on disk, if the loader keeps any.
     */
    void maybeDeleteCache(@Nullable Context context);
}
