/*
 * Groups eight optional lists of strings into one immutable value that can be parceled or
 * serialized. Lists are passed in and returned by reference. writeToParcel writes each with
 * writeStringList, and the Parcel constructor, reached through CREATOR, rebuilds each with
 * createStringArrayList in the same order. Across a Parcel a null list stays null and an empty
 * list stays empty, and equals tells the two apart.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Parcelable and Serializable value holder for {@link StreamEvents}.
 */
public class ParcelableStreamEvents implements StreamEvents, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Java serialization writes each list object as it is, so it succeeds only when the runtime
     * list class is Serializable, as ArrayList is.
     */
    @Nullable private final List<String> firstquartiles;
    @Nullable private final List<String> clicktrackings;
    @Nullable private final List<String> generic;
    @Nullable private final List<String> midpoints;
    @Nullable private final List<String> thirdquartiles;
    @Nullable private final List<String> impressions;
    @Nullable private final List<String> completes;
    @Nullable private final List<String> clickthroughs;

    /**
     * All eight parameters have the same type, so swapped arguments still compile. They only show
     * up as strings returned by the wrong getter.
     */
    public ParcelableStreamEvents(
            @Nullable List<String> firstquartiles,
            @Nullable List<String> clicktrackings,
            @Nullable List<String> generic,
            @Nullable List<String> midpoints,
            @Nullable List<String> thirdquartiles,
            @Nullable List<String> impressions,
            @Nullable List<String> completes,
            @Nullable List<String> clickthroughs) {
        // Keeps the caller's list rather than a copy, so later changes the caller makes appear
        // through the getters and change hashCode.
        this.firstquartiles = firstquartiles;
        this.clicktrackings = clicktrackings;
        this.generic = generic;
        this.midpoints = midpoints;
        this.thirdquartiles = thirdquartiles;
        this.impressions = impressions;
        this.completes = completes;
        this.clickthroughs = clickthroughs;
    }

    private ParcelableStreamEvents(Parcel in) {
        // Each call returns a new ArrayList, or null where the writer wrote a null list. The eight
        // calls must stay in writeToParcel's order, because the Parcel carries no names.
        this.firstquartiles = in.createStringArrayList();
        this.clicktrackings = in.createStringArrayList();
        this.generic = in.createStringArrayList();
        this.midpoints = in.createStringArrayList();
        this.thirdquartiles = in.createStringArrayList();
        this.impressions = in.createStringArrayList();
        this.completes = in.createStringArrayList();
        this.clickthroughs = in.createStringArrayList();
    }

    @Override
    public List<String> getFirstquartiles() {
        return firstquartiles;
    }

    @Override
    public List<String> getClicktrackings() {
        return clicktrackings;
    }

    @Override
    public List<String> getGeneric() {
        return generic;
    }

    @Override
    public List<String> getMidpoints() {
        return midpoints;
    }

    @Override
    public List<String> getThirdquartiles() {
        return thirdquartiles;
    }

    @Override
    public List<String> getImpressions() {
        return impressions;
    }

    @Override
    public List<String> getCompletes() {
        return completes;
    }

    @Override
    public List<String> getClickthroughs() {
        return clickthroughs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // writeStringList writes the element count and then each string, or a null marker for a
        // null list. Null elements inside a list are kept.
        dest.writeStringList(this.firstquartiles);
        dest.writeStringList(this.clicktrackings);
        dest.writeStringList(this.generic);
        dest.writeStringList(this.midpoints);
        dest.writeStringList(this.thirdquartiles);
        dest.writeStringList(this.impressions);
        dest.writeStringList(this.completes);
        dest.writeStringList(this.clickthroughs);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamEvents that = (ParcelableStreamEvents) o;
        // Lists compare pairwise in order: [a, b] does not equal [b, a], and null does not equal
        // an empty list.
        return Objects.equals(firstquartiles, that.firstquartiles)
                && Objects.equals(clicktrackings, that.clicktrackings)
                && Objects.equals(generic, that.generic)
                && Objects.equals(midpoints, that.midpoints)
                && Objects.equals(thirdquartiles, that.thirdquartiles)
                && Objects.equals(impressions, that.impressions)
                && Objects.equals(completes, that.completes)
                && Objects.equals(clickthroughs, that.clickthroughs);
    }

    @Override
    public int hashCode() {
        // Uses the same eight fields as equals, so equal values hash alike.
        return Objects.hash(firstquartiles, clicktrackings, generic, midpoints, thirdquartiles, impressions, completes, clickthroughs);
    }

    /**
     * The platform uses this to rebuild instances from a Parcel through the private constructor.
     */
    public static final Parcelable.Creator<ParcelableStreamEvents> CREATOR = new Parcelable.Creator<ParcelableStreamEvents>() {
        @Override
        public ParcelableStreamEvents createFromParcel(Parcel in) {
            return new ParcelableStreamEvents(in);
        }

        @Override
        public ParcelableStreamEvents[] newArray(int size) {
            return new ParcelableStreamEvents[size];
        }
    };
}
