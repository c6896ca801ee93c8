package com.valroto.android.video.player.yospace;

import com.yospace.android.hls.analytic.PlayerPolicy;

/**
 * What a viewer may do during the ads of a live stream: pause, but not seek.
 */
public class YospaceLivePolicyAdapter implements PlayerPolicy {

    @Override
    public boolean canPause(long playheadMillis) {
        return true;
    }

    @Override
    public boolean canSeek(long playheadMillis) {
        return false;
    }
}
