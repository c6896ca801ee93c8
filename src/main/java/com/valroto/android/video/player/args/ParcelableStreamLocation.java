/*
 * Wraps a single nullable dma string as an immutable value that can go through a Parcel or Java
 * serialization. writeToParcel and the private Parcel constructor handle that one string, and
 * CREATOR rebuilds instances from a Parcel.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Parcelable and Serializable value holder for {@link StreamLocation}.
 */
public class ParcelableStreamLocation implements StreamLocation, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    @Nullable private final String dma;

    public ParcelableStreamLocation(@Nullable String dma) {
        this.dma = dma;
    }

    private ParcelableStreamLocation(Parcel in) {
        // readString gives back null when null was written, so a missing dma survives the round
        // trip.
        this.dma = in.readString();
    }

    @Override
    public String getDma() {
        return dma;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.dma);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamLocation that = (ParcelableStreamLocation) o;
        return Objects.equals(dma, that.dma);
    }

    @Override
    public int hashCode() {
        // For a null dma this is 31 * 1 + 0 = 31.
        return Objects.hash(dma);
    }

    /**
     * Android looks up this exact public static field name when it unparcels the class.
     */
    public static final Parcelable.Creator<ParcelableStreamLocation> CREATOR = new Parcelable.Creator<ParcelableStreamLocation>() {
        @Override
        public ParcelableStreamLocation createFromParcel(Parcel in) {
            return new ParcelableStreamLocation(in);
        }

        @Override
        public ParcelableStreamLocation[] newArray(int size) {
            return new ParcelableStreamLocation[size];
        }
    };
}
