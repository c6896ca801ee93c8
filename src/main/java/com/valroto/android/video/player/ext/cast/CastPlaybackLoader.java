/*
 * Declares how a cast playback load is started for a StreamMedia and how its outcome is reported.
 * An implementation receives the media, an autoplay flag and a cast config, and must answer
 * through exactly one of the OnLoadCompleteListener callbacks, either with the resolved params,
 * auth and grace-period state, or with an error code and message.
 */
package com.valroto.android.video.player.ext.cast;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.ext.cast.args.StreamCastAuth;
import com.valroto.android.video.player.ext.cast.args.StreamCastParams;

public interface CastPlaybackLoader
{
    /**
     * Overload that takes the older CastConfig. It is deprecated in favor of the CastConfigKt
     * overload, which has the same contract.
     */
    @Deprecated
    @kotlin.Deprecated(
      message = "This will be removed please switch to using the overload that uses a CastConfigKt."
    )
    void loadCastPlayback(@NonNull Context context,
                          StreamMedia playableMedia,
                          boolean autoPlay,
                          CastConfig castConfig,
                          @NonNull OnLoadCompleteListener listener) throws IllegalArgumentException;
    void loadCastPlayback(@NonNull Context context,
                          StreamMedia playableMedia,
                          boolean autoPlay,
                          CastConfigKt castConfig,
                          @NonNull OnLoadCompleteListener listener) throws IllegalArgumentException;

    interface OnLoadCompleteListener
    {
        /**
         * Constant -1L that implementations can pass as errorCode to onCastPlaybackLoadError.
         */
        long DEFAULT_ERROR_CODE = -1L;

        /**
         * Called on success with the params and auth to send to the receiver, the grace-period URL
         * and flags for exhausted grace periods and for captions to disable.
         */
        void onCastPlaybackLoaded(StreamCastParams params,
                                  StreamCastAuth auth,
                                  String gracePeriodUrl,
                                  boolean gracePeriodsExhausted, boolean captionsMarkedForDisable) throws IllegalArgumentException;

        void onCastPlaybackLoadError(long errorCode, String errorMessage, boolean gracePeriodsExhausted);
    }
}
