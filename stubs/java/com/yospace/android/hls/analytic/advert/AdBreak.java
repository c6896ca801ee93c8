// Stand-in for the Yospace ad SDK (not served by any registry): an ad break and its ads.
package com.yospace.android.hls.analytic.advert;

import java.util.List;

public class AdBreak {
    private final String breakId;
    private final long startMillis;
    private final long duration;
    private final List<Advert> adverts;

    public AdBreak(String breakId, long startMillis, long duration, List<Advert> adverts) {
        this.breakId = breakId;
        this.startMillis = startMillis;
        this.duration = duration;
        this.adverts = adverts;
    }

    public String getBreakId() {
        return breakId;
    }

    public long getStartMillis() {
        return startMillis;
    }

    /**
     * In milliseconds.
     */
    public long getDuration() {
        return duration;
    }

    public List<Advert> getAdverts() {
        return adverts;
    }
}
