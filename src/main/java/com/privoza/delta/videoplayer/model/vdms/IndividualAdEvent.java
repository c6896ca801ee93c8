/*
 * Groups lists of strings by event kind (impressions, click tracking, click-through, quartiles,
 * midpoint and completion) as Gson reads them from JSON. Each list is null when its key is absent,
 * and every getter returns the stored list itself rather than a copy.
 */
package com.privoza.delta.videoplayer.model.vdms;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IndividualAdEvent {
    /**
     * The JSON key is upper-case "GENERIC", unlike the lower-case keys of the other lists.
     */
    @SerializedName("GENERIC") List<String> generic;

    @SerializedName("impressions") List<String> impressions;

    @SerializedName("clicktrackings") List<String> clicktrackings;

    @SerializedName("midpoints") List<String> midpoints;

    @SerializedName("firstquartiles") List<String> firstquartiles;

    @SerializedName("thirdquartiles") List<String> thirdquartiles;

    @SerializedName("clickthroughs") List<String> clickthroughs;

    @SerializedName("completes") List<String> completes;

    public List<String> getClicktrackings() {
        return clicktrackings;
    }

    public List<String> getMidpoints() {
        return midpoints;
    }

    public List<String> getClickthroughs() {
        return clickthroughs;
    }

    public List<String> getFirstquartiles() {
        return firstquartiles;
    }

    public List<String> getGeneric() {
        return generic;
    }

    public List<String> getCompletes() {
        return completes;
    }

    public List<String> getImpressions() {
        return impressions;
    }

    public List<String> getThirdquartiles() {
        return thirdquartiles;
    }
}
