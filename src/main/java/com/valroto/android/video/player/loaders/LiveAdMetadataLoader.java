package com.valroto.android.video.player.loaders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.player.args.StreamAds;

/**
 * Defines a contract for loading live ad metadata.
 */
public interface LiveAdMetadataLoader {
    /**
     * Defines a callback interface for implementers to specify when they are interested
     * in completion events for live ad metadata loading.
     */
    interface OnLoadCompleteListener {
        /**
         * -1 lies outside the HTTP status code range, so it can't be mistaken for an HTTP
         * response. Check codeIsHttpResponse before reading errorCode as an HTTP status in
         * onLiveAdMetadataError.
         */
        long DEFAULT_ERROR_CODE = -1L;

        /**
         * Called when the live ad metadata is loaded.
         *
         * @param startTime ad start time
         * @param endTime ad end time
         * @param ads ads relevant data
         * @param adId the ad id
         */
        void onLiveAdMetadataLoaded(double startTime, double endTime, @Nullable StreamAds ads, @NonNull String adId);

        /**
         * Called when there was an error retrieving data for the live ad.
         *
         * @param errorCode the error code associated with the failure
         * @param description a description of the error that is hopefully useful for debugging
         * @param codeIsHttpResponse true if errorCode is an HTTP response code, otherwise it's something else
         */
        void onLiveAdMetadataError(long errorCode, @Nullable String description, boolean codeIsHttpResponse);
    }

    /**
     * Initiates loading of a live ad metadata.
     *
     * @param assetId the live asset id
     * @param adId the live ad id
     * @param startTime the start time of the ad
     * @param callback a completion listener for this upcoming loading operation
     */
    void maybeLoadLiveAdMetadata(String assetId, String adId, Double startTime, @NonNull OnLoadCompleteListener callback);
}
