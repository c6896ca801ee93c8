package com.valroto.android.video.player;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.args.StreamMedia;

/**
 * The item a player fragment plays first, and whether a live item starts over from its beginning.
 */
public class DefaultPlayerFragmentPlayItemParameters implements PlayerParameters.PlayItemParameters {

    @NonNull
    private final StreamMedia streamMedia;
    private final boolean restart;

    public DefaultPlayerFragmentPlayItemParameters(@NonNull StreamMedia streamMedia, boolean restart) {
        this.streamMedia = streamMedia;
        this.restart = restart;
    }

    @NonNull
    @Override
    public StreamMedia getStreamMedia() {
        return streamMedia;
    }

    @Override
    public boolean shouldRestart() {
        return restart;
    }
}
