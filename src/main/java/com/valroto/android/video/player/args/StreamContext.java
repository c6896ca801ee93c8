/*
 * Client context for a stream: an IP address that may be null, a time zone and a location.
 */
package com.valroto.android.video.player.args;

import androidx.annotation.Nullable;

public interface StreamContext {
    @Nullable
    String getIp();
    String getTimeZone();
    StreamLocation getLocation();
}
