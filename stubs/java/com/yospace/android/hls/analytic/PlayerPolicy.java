// Stand-in for the Yospace ad SDK (not served by any registry): what the viewer may do during ads.
package com.yospace.android.hls.analytic;

public interface PlayerPolicy {
    boolean canPause(long playheadMillis);

    boolean canSeek(long playheadMillis);
}
