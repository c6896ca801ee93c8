/*
 * Groups two image URLs, read from the "FHD" and "raw" keys, with alt text. It supports Parcel
 * transport, and equals and hashCode cover all three fields.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ImageGroup implements Parcelable {

    @SerializedName("FHD")
    String fHD;
    @SerializedName("raw")
    String raw;
    @SerializedName("altText")
    String altText;

    public ImageGroup() {

    }

    protected ImageGroup(Parcel in) {
        fHD = in.readString();
        raw = in.readString();
        altText = in.readString();
    }

    public String getRaw() {
        return raw;
    }

    public String getFHD() {
        return fHD;
    }

    public String getAltText() {
        return altText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageGroup that = (ImageGroup) o;

        // Objects.equals treats two nulls as equal. The explicit check on raw below gives the same
        // result.
        if (!Objects.equals(fHD, that.fHD))
            return false;
        if (!Objects.equals(altText, that.altText))
            return false;
        return getRaw() != null ? getRaw().equals(that.getRaw()) : that.getRaw() == null;
    }

    /**
     * Hashes fields in the order fHD, raw, altText. This differs from the order equals checks
     * them, which is harmless because both cover the same three fields.
     */
    @Override
    public int hashCode() {
        int result = fHD != null ? fHD.hashCode() : 0;
        result = 31 * result + (getRaw() != null ? getRaw().hashCode() : 0);
        result = 31 * result + (getAltText() != null ? getAltText().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ImageGroup{" +
                "fHD='" + fHD + '\'' +
                ", raw='" + raw + '\'' +
                ", altText='" + altText + '\'' +
                '}';
    }

    /**
     * The order fHD, raw, altText must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fHD);
        dest.writeString(raw);
        dest.writeString(altText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageGroup> CREATOR = new Creator<ImageGroup>() {
        @Override
        public ImageGroup createFromParcel(Parcel in) {
            return new ImageGroup(in);
        }

        @Override
        public ImageGroup[] newArray(int size) {
            return new ImageGroup[size];
        }
    };
}
