package com.valroto.android.video.player.loaders;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;

/**
 * Defines a contract for downloading media for offline playback.
 */
public interface MediaDownloader {

    /**
     * Defines a callback interface for implementers to specify when they are interested
     * in completion events for media downloading.
     */
    interface OnDownloadCompleteListener {
        /**
         * -1 lies outside the HTTP status code range, so it can't be mistaken for an HTTP
         * response. It is shared by onMediaDownloadError and onFilmStripDownloadError, which both
         * take a codeIsHttpResponse flag. Read that flag before treating errorCode as an HTTP
         * status.
         */
        long DEFAULT_ERROR_CODE = -1L;

        /**
         * Called when the media has been downloaded.
         *
         * @param media media instance for the given download operation
         * @param trackingData tracking data relevant for loaded asset
         * @param mediaUrl the offline media URL
         * @param streamAds the ads of the media, if any
         */
        void onMediaDownloaded(@NonNull StreamMedia media,
                               @NonNull StreamTrackingData trackingData,
                               @NonNull String mediaUrl,
                               @Nullable StreamAds streamAds);

        /**
         * Called when there was an error downloading the media.
         *
         * @param errorCode the error code associated with the failure
         * @param description a description of the error that is hopefully useful for debugging
         * @param codeIsHttpResponse true if errorCode is an HTTP response code, otherwise it's something else
         */
        void onMediaDownloadError(long errorCode, @Nullable String description, boolean codeIsHttpResponse);

        /**
         * Called when filmstrip images have been downloaded.
         */
        void onFilmStripDownloaded(@NonNull StreamFilmStrip streamFilmStrip);

        /**
         * Called when there was an error retrieving Filmstrip Data for the asset.
         *
         * @param errorCode the error code associated with the failure
         * @param description a description of the error that is hopefully useful for debugging
         * @param codeIsHttpResponse true if errorCode is an HTTP response code, otherwise it's something else
         */
        void onFilmStripDownloadError(long errorCode, @Nullable String description, boolean codeIsHttpResponse);
    }

    /**
     * Downloads the given media's video content for offline playback.
     *
     * @param context Application context
     * @param mediaId the media id
     * @param dryRun true for a simulated run
     * @param callback a completion listener for this upcoming loading operation
     * @throws IllegalArgumentException if the arguments are not valid for downloading
     */
    void downloadMediaById(@NonNull final Context context,
                           @NonNull final String mediaId,
                           final boolean dryRun,
                           @NonNull final OnDownloadCompleteListener callback)
        throws IllegalArgumentException;

    /**
     * Downloads the given media's video content for offline playback.
     *
     * @param context Application context
     * @param broadcastUrl the media URL
     * @param dryRun true for a simulated run
     * @param callback a completion listener for this upcoming loading operation
     * @throws IllegalArgumentException if the arguments are not valid for downloading
     */
    void downloadMediaByUrl(@NonNull final Context context,
                           @NonNull final String broadcastUrl,
                           final boolean dryRun,
                           @NonNull final OnDownloadCompleteListener callback)
        throws IllegalArgumentException;
}
