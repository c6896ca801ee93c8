package com.valroto.android.video.player.ext.cast;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.args.StreamMedia;

/**
 * Loads the media of a cast session that the app joins while it is already playing on the
 * receiver, so the expanded controls can show and resume it.
 */
public interface CastResumeLoader
{
    void loadCastResume(@NonNull Context context,
                        StreamMedia.MediaType mediaType,
                        String mediaId,
                        @NonNull OnResumeCompleteListener listener) throws IllegalArgumentException;

    interface OnResumeCompleteListener
    {
        void onCastResumeLoaded(StreamMedia streamMedia) throws IllegalArgumentException;

        void onCastResumeError(long errorCode, String error, boolean isFatal);
    }
}
