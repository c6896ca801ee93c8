package com.privoza.delta.videoplayer.model.vdms;

import com.privoza.delta.videoplayer.model.vdms.truex.PlaceHolderOffsets;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Ads that is returned from VDMS after calling the preplay service. This collects a list of ads and data about
 * them from
 * the VDMS response as well as many utility get methods.
 */

public class AdGroup {
    /**
     * Each list is null, not empty, when its key is absent from the payload.
     */
    @SerializedName("breaks") List<AdBreak> breaks;

    @SerializedName("breakOffsets") List<AdBreakOffset> breakOffsets;

    @SerializedName("placeholderOffsets") List<PlaceHolderOffsets> placeHolderOffsets;

    public List<AdBreak> getBreaks() {
        return breaks;
    }

    public List<AdBreakOffset> getBreakOffsets() {
        return breakOffsets;
    }

    public List<PlaceHolderOffsets> getPlaceHolderOffsets() {
        return placeHolderOffsets;
    }

    @Override public String toString() {
        return "AdGroup{" +
                "breaks=" + breaks +
                ", breakOffsets=" + breakOffsets +
                ", placeHolderOffsets=" + placeHolderOffsets +
                '}';
    }

    /**
     * Only breaks decide emptiness, so a group with offsets or placeholders but no breaks still
     * counts as empty. A null list also counts as empty, so callers can use this in place of a
     * null check on getBreaks().
     */
    public boolean isEmpty() {
        return breaks == null || breaks.isEmpty();
    }
}
