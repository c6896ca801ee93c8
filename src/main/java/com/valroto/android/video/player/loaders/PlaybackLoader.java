package com.valroto.android.video.player.loaders;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.args.StreamMedia;

/**
 * Defines a contract for loading the playback information for
 * different FoxPlayer media types.
 *
 * @deprecated Player invocations no longer require a PlaybackLoader for initialization.
 */
@Deprecated
public interface PlaybackLoader {
    /**
     * Polls for playback information based off the incoming {@link StreamMedia} argument.
     * @param streamMedia the media object the Player will be playing back
     * @param autoPlay the value to set the automatic playback behavior to
     * @param onCompleteListener the callback that handles events of this operation lifecycle.
     */
    void loadPlayback(@NonNull final StreamMedia streamMedia,
                      final boolean autoPlay,
                      @NonNull MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener onCompleteListener);
}
