/*
 * Describes one ad break: its start and end times, name, slot type, pod position, index and the
 * ads it contains, plus settable flags for started, skipped, disabled and finished. Instances come
 * from Builder, which gathers the values, then builds the pod and attaches the ad list. Equality
 * and hashing use only start, end and name, so changing a flag does not change a pod's identity in
 * sets or maps.
 */
package com.privoza.delta.videoplayer.model;

import com.privoza.delta.commonuilib.formatter.TimeFormatter;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class AdPod {
    public static final String AD_PRE_ROLL = "preroll";
    /**
     * duration is derived in the constructor, never passed in, and stays 0 when end does not
     * exceed start.
     */
    long start, end, duration;
    String name;
    boolean started;
    boolean disabled;
    private boolean hasTrueX;
    String slotType;
    String podPosition;
    boolean skipped;
    private boolean finished;

    /**
     * Set only through Builder.createAdPod; it stays null if setAds was never called.
     */
    List<Ad> ads;

    private static final StringBuilder formatBuilder = new StringBuilder();
    private static final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    int index;

    /**
     * Package-private, so code outside this package must go through Builder.
     */
    AdPod(long start, long end, String name, String slotType, boolean hasTrueX, String podPosition, int index) {
        this.start = start;
        this.end = end;
        this.name = name;
        this.slotType = slotType;
        this.hasTrueX = hasTrueX;
        this.podPosition = podPosition;

        // Example: start 5000 and end 35000 give duration 30000. Start 5000 and end 5000, or a
        // reversed pair, skip the branch and keep 0.
        if (end > start) {
            this.duration = end - start;
        }
        this.index = index;
    }

    /**
     * Two pods with the same start, end and name are equal even if their flags, index or ads
     * differ; a null name matches only another null name.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AdPod pod = (AdPod) o;

        if (Double.compare(pod.start, start) != 0) return false;
        if (Double.compare(pod.end, end) != 0) return false;
        return name != null ? name.equals(pod.name) : pod.name == null;
    }

    /**
     * Folds the same three fields as equals, multiplying by 31 between them, so equal pods always
     * produce equal hashes.
     */
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(start);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(end);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public long getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getSlotType() {
        return slotType;
    }

    public boolean hasTrueX() {
        return hasTrueX;
    }

    public String getPodPosition() {
        return podPosition;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public int getIndex() {
        return index;
    }

    public List<Ad> getAds() {
        return ads;
    }

    @Override
    public String toString() {
        return "AdPod{" +
                "start=" + start + " - " + TimeFormatter.millisToTimeString(start) +
                ", end=" + end + " - " + TimeFormatter.millisToTimeString(end) +
                ", name='" + name + '\'' +
                ", started=" + started + '\'' +
                ", hasTrueX=" + hasTrueX + '\'' +
                ", slotType=" + slotType +
                '}';
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }


    /**
     * Fields left unset keep Java defaults: 0 for the times and index, null for the strings and
     * ads, false for hasTrueX.
     */
    public static class Builder {
        private long start, end;
        private String name;
        private String slotType;
        private boolean hasTrueX = false;
        private String podPosition;
        private int index;
        private List<Ad> ads;

        public Builder() {
        }

        public Builder setStart(long start) {
            this.start = start;
            return this;
        }

        public Builder setEnd(long end) {
            this.end = end;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setSlotType(String slotType) {
            this.slotType = slotType;
            return this;
        }

        public Builder setHasTrueX(boolean hasTrueX) {
            this.hasTrueX = hasTrueX;
            return this;
        }

        public Builder setPodPosition(String podPosition) {
            this.podPosition = podPosition;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setAds(List<Ad> ads) {
            this.ads = ads;
            return this;
        }

        /**
         * Each call makes a new pod from the current values. The ads list is assigned by
         * reference, so pods built from the same Builder share one list.
         */
        public AdPod createAdPod() {
            AdPod pod = new AdPod(start, end, name, slotType, hasTrueX, podPosition, index);
            pod.ads = ads;

            return pod;
        }
    }
}
