package com.valroto.android.video.player.loaders;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;

/**
 * Defines a contract for loading what the player needs to start playing a {@link StreamMedia}:
 * the manifest URL, its ads and its tracking data.
 */
public interface MediaPlaybackLoader {

    /**
     * Defines a callback interface for implementers to specify when they are interested in
     * completion events for media playback loading.
     */
    interface OnMediaPlaybackLoadCompleteListener {

        /**
         * Called when the playback information is loaded.
         *
         * @param streamMedia the media the playback was loaded for
         * @param trackingData tracking data relevant for the loaded playback
         * @param prefix the session prefix of the stream, if any
         * @param manifestUrl the URL of the manifest to play
         * @param sid the session id of the stream, if any
         * @param streamAds the ads of the stream, if any
         * @param redirectUrl the URL the playback request was redirected to, if any
         * @param fromRestart true if the playback starts over from the beginning of a live event
         */
        void onMediaPlaybackLoadSuccess(@NonNull StreamMedia streamMedia,
                                        @Nullable StreamTrackingData trackingData,
                                        @Nullable String prefix,
                                        @NonNull String manifestUrl,
                                        @Nullable String sid,
                                        @Nullable StreamAds streamAds,
                                        @Nullable String redirectUrl,
                                        boolean fromRestart);

        /**
         * Called when the playback information could not be loaded.
         *
         * @param errorCode an HTTP response code, or -1 when the failure has none
         * @param error a description of the error that is hopefully useful for debugging
         * @param isFatal true if playback cannot go on
         * @param throwable the cause, if any
         */
        void onMediaPlaybackLoadFailure(int errorCode, @NonNull String error, boolean isFatal, @Nullable Throwable throwable);
    }

    /**
     * Initiates loading of the playback information of the given media.
     */
    void loadMediaPlayback(@NonNull Context context,
                           @NonNull StreamMedia streamMedia,
                           boolean fromRestart,
                           @NonNull OnMediaPlaybackLoadCompleteListener mediaPlaybackLoadCompleteListener);

    /**
     * Initiates loading of the playback information with the Context the loader was built with.
     */
    void loadMediaPlayback(@NonNull StreamMedia streamMedia,
                           boolean fromRestart,
                           @NonNull OnMediaPlaybackLoadCompleteListener mediaPlaybackLoadCompleteListener);
}
