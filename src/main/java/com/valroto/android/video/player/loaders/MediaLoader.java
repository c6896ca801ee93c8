package com.valroto.android.video.player.loaders;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.args.StreamMedia;

/**
 * Loads the metadata of a media item, by its id or from its URL, and reports it through a
 * {@link MediaMetadataLoader.OnMediaMetadataLoadCompleteListener}.
 */
public interface MediaLoader {
    void loadMediaById(@NonNull StreamMedia.MediaType mediaType,
                       @NonNull String assetId,
                       @NonNull MediaMetadataLoader.OnMediaMetadataLoadCompleteListener listener)
            throws IllegalArgumentException;

    void loadMediaByUrl(@NonNull String url,
                        @NonNull MediaMetadataLoader.OnMediaMetadataLoadCompleteListener listener)
            throws IllegalArgumentException;
}
