/*
 * Holds a country and bandwidth pair as an immutable value that can pass through a Parcel or
 * through Java serialization. The public constructor and the private Parcel constructor fill the
 * same two fields. writeToParcel writes them in the order the Parcel constructor reads them, and
 * CREATOR is the entry point Android calls to rebuild an instance.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Parcelable and Serializable value holder for {@link StreamGeo}.
 */
public class ParcelableStreamGeo implements StreamGeo, Parcelable, Serializable {

    /**
     * Fixed so that Java serialization uses 1 instead of deriving a version number from the class
     * structure.
     */
    private static final long serialVersionUID = 1L;

    @Nullable private final String country;
    @Nullable private final String bandwidth;

    public ParcelableStreamGeo(@Nullable String country, @Nullable String bandwidth) {
        this.country = country;
        this.bandwidth = bandwidth;
    }

    private ParcelableStreamGeo(Parcel in) {
        // Reads must follow writeToParcel's order, country then bandwidth. Both are strings, so
        // swapping either side would not fail; it would silently swap the values.
        this.country = in.readString();
        this.bandwidth = in.readString();
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getBandwidth() {
        return bandwidth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.country);
        dest.writeString(this.bandwidth);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain one.
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamGeo that = (ParcelableStreamGeo) o;
        return Objects.equals(country, that.country)
                && Objects.equals(bandwidth, that.bandwidth);
    }

    @Override
    public int hashCode() {
        // With both fields null this gives 31 * (31 * 1 + 0) + 0 = 961.
        return Objects.hash(country, bandwidth);
    }

    public static final Parcelable.Creator<ParcelableStreamGeo> CREATOR = new Parcelable.Creator<ParcelableStreamGeo>() {
        @Override
        public ParcelableStreamGeo createFromParcel(Parcel in) {
            return new ParcelableStreamGeo(in);
        }

        @Override
        public ParcelableStreamGeo[] newArray(int size) {
            return new ParcelableStreamGeo[size];
        }
    };
}
