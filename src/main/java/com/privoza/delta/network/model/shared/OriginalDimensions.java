/*
 * Holds three strings mapped from the JSON keys still, mainImage and videoList, parcels them in
 * that order, and compares instances by value. equals and hashCode both cover all three fields
 * with null-safe checks. Two instances holding the same strings, or nulls in the same places, are
 * therefore equal and hash alike, so they can serve as map keys or set entries.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OriginalDimensions implements Parcelable {

    @SerializedName("still")
    private String still;

    @SerializedName("mainImage")
    private String mainImage;

    @SerializedName("videoList")
    private String videoList;

    public OriginalDimensions() {
    }

    /**
     * Must read in the same order writeToParcel writes: still, mainImage, videoList.
     */
    protected OriginalDimensions(Parcel in) {
        still = in.readString();
        mainImage = in.readString();
        videoList = in.readString();
    }

    public static final Parcelable.Creator<OriginalDimensions> CREATOR = new Parcelable.Creator<OriginalDimensions>() {
        @Override
        public OriginalDimensions createFromParcel(Parcel in) {
            return new OriginalDimensions(in);
        }

        @Override
        public OriginalDimensions[] newArray(int size) {
            return new OriginalDimensions[size];
        }
    };

    public String getStill() {
        return still;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getVideoList() {
        return videoList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals an OriginalDimensions,
        // even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        OriginalDimensions that = (OriginalDimensions) o;

        // Each check counts two nulls as equal and a null against a non-null as different,
        // returning false at the first field that differs.
        if (getStill() != null ? !getStill().equals(that.getStill()) : that.getStill() != null)
            return false;
        if (getMainImage() != null ? !getMainImage().equals(that.getMainImage()) : that.getMainImage() != null)
            return false;
        return getVideoList() != null ? getVideoList().equals(that.getVideoList())
                : that.getVideoList() == null;
    }

    @Override
    public int hashCode() {
        // Combines the fields with a multiplier of 31, where a null field adds 0. Example: with
        // only videoList set to "a", result goes 0, then 31*0+0 = 0, then 31*0+97 = 97.
        int result = getStill() != null ? getStill().hashCode() : 0;
        result = 31 * result + (getMainImage() != null ? getMainImage().hashCode() : 0);
        result = 31 * result + (getVideoList() != null ? getVideoList().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OriginalDimensions{" +
               "still='" + still + '\'' +
               ", mainImage='" + mainImage + '\'' +
               ", videoList='" + videoList + '\'' +
               '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(still);
        dest.writeString(mainImage);
        dest.writeString(videoList);
    }
}
