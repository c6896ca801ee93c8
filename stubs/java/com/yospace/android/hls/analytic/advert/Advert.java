// Stand-in for the Yospace ad SDK (not served by any registry): one ad of a break.
package com.yospace.android.hls.analytic.advert;

public class Advert {
    private final String id;
    private final String adTitle;
    private final long startMillis;
    private final long duration;
    private final boolean filler;

    public Advert(String id, String adTitle, long startMillis, long duration, boolean filler) {
        this.id = id;
        this.adTitle = adTitle;
        this.startMillis = startMillis;
        this.duration = duration;
        this.filler = filler;
    }

    public String getId() {
        return id;
    }

    public String getAdTitle() {
        return adTitle;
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

    /**
     * True for a filler shown where no ad was sold.
     */
    public boolean isFiller() {
        return filler;
    }
}
