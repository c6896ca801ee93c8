package com.valroto.android.video.player.loaders;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.player.args.BookmarkEvent;

/**
 * Defines a contract for saving the playback position of a video on demand.
 */
public interface BookMarkLoader {

    /**
     * Defines a callback interface for implementers to specify when they are interested in
     * completion events for bookmark saving.
     */
    interface OnBookMarkSaveCompleteListener {
        /**
         * Called when the bookmark is saved, with the event it was saved for and the service's
         * response set on it.
         */
        void onBookMarkSaved(@NonNull BookmarkEvent bookmarkEvent) throws IllegalArgumentException;

        /**
         * Called when the bookmark could not be saved.
         *
         * @param errorCode the error code associated with the failure
         * @param description a description of the error that is hopefully useful for debugging
         * @param codeIsHttpResponse true if errorCode is an HTTP response code
         */
        void onBookMarkSaveError(long errorCode, @Nullable String description, boolean codeIsHttpResponse);
    }

    /**
     * Saves the content position carried by the given event for its stream media.
     */
    void saveBookMark(@NonNull Context context,
                      @NonNull BookmarkEvent bookmarkEvent,
                      @NonNull OnBookMarkSaveCompleteListener onBookMarkSaveCompleteListener);
}
