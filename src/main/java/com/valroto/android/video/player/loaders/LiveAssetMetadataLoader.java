package com.valroto.android.video.player.loaders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;

/**
 * Defines a contract for loading live asset profile metadata.
 */
public interface LiveAssetMetadataLoader {
    /**
     * Defines a callback interface for implementers to specify when they are interested
     * in completion events for media metadata loading.
     */
    interface OnLoadCompleteListener {
        /**
         * -1 lies outside the HTTP status code range, so it can't be mistaken for an HTTP
         * response. onLiveAssetMetadataLoadError reports through codeIsHttpResponse whether
         * errorCode is an HTTP status, so read the flag before the code.
         */
        long DEFAULT_ERROR_CODE = -1L;

        /**
         * Called when the profile response is loaded.
         *
         * @param trackingData tracking data relevant for loaded asset
         * @param assetInfo the asset info for loaded asset
         * @param streamMedia the {@link StreamMedia} for loaded asset
         * @param originalAssetId the original asset id
         */
        void onLiveAssetMetadataLoaded(@Nullable StreamTrackingData trackingData,
                                       @Nullable StreamAssetInfo assetInfo,
                                       @Nullable StreamMedia streamMedia,
                                       @Nullable String originalAssetId) throws IllegalArgumentException;

        /**
         * Called when there was an error retrieving metadata for the asset.
         *
         * @param errorCode the error code associated with the failure
         * @param description a description of the error that is hopefully useful for debugging
         * @param codeIsHttpResponse true if errorCode is an HTTP response code, otherwise it's something else
         */
        void onLiveAssetMetadataLoadError(long errorCode, @Nullable String description, boolean codeIsHttpResponse);
    }

    /**
     * Initiates loading of a live asset profile response.
     *
     * @param assetId the asset id whose {@link StreamMedia} will be fetched
     * @param originalMedia the original {@link StreamMedia} being passed to player
     * @param callback a completion listener for this upcoming loading operation
     */
    void maybeLoadLiveAssetMetadata(String assetId,
                                    StreamMedia originalMedia,
                                    @NonNull final OnLoadCompleteListener callback);
}
