/*
 * Holds one ad's start and end times, its position and the IndividualAd it describes. The values
 * are fixed at construction and are only read afterwards.
 */
package com.privoza.delta.videoplayer.model;

import androidx.annotation.NonNull;

import com.privoza.delta.videoplayer.model.vdms.IndividualAd;

public class Ad {
    private long start;
    private long end;
    private int position;
    /**
     * Package-private, so classes in this package can replace the ad reference even though the
     * other fields are private and have no setters.
     */
    IndividualAd ad;

    public Ad(long start, long end, int position, @NonNull IndividualAd ad) {
        this.start = start;
        this.end = end;
        this.ad = ad;
        this.position = position;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public int getPosition() {
        return position;
    }

    public IndividualAd getAd() {
        return ad;
    }

    @Override
    public String toString() {
        return "AdPod{" +
                "start=" + start +
                ", end=" + end +
                ", position=" + position +
                '}';
    }
}
