package com.valroto.android.video.player;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.loaders.LiveAssetMetadataLoader;

/**
 * Adds no behaviour of its own; all work comes from the superclass, and the constructor only
 * forwards its arguments.
 */
class FASTLiveAssetMetadataService extends FoxLiveAssetMetadataService {

    /**
     * Constructs an instance of {@link FASTLiveAssetMetadataService}
     *
     * @param event          playback event
     * @param metadataLoader {@link LiveAssetMetadataLoader} which helps to determine linear asset
     *                       metadata
     * @param listener       {@link LiveAssetEventListener} that listens for event about a current live asset
     * @throws IllegalArgumentException when any of the required parameters are NULL
     */
    public FASTLiveAssetMetadataService(
            @NonNull PlaybackEvent event,
            @NonNull LiveAssetMetadataLoader metadataLoader,
            @NonNull LiveAssetEventListener listener)
            throws IllegalArgumentException {

        super(event, metadataLoader, listener);
    }
}
