/*
 * Data holder that DeltaAPIService fills for scheduled listings: a MediaContent with a network
 * logo, start and end times, live state, progress and two player URLs.
 */
package com.valroto.android.video.playback.poc;

import android.graphics.drawable.Drawable;

import java.util.Date;

public class EPGListing extends MediaContent {
    public Drawable NetworkLogo;
    public Date startDate;
    public Date endDate;
    public int percentWatched = 0;
    public boolean isLive = false;
    public String livePlayerScreenUrl;
    public String playerScreenUrl;
}
