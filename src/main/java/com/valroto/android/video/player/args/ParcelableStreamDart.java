/*
 * Wraps one optional list of ad-serving data entries and parcels or serializes it as a unit.
 * writeToParcel writes the list element by element. The Parcel constructor, reached through
 * CREATOR, reads it back as an ArrayList, using the class loader of ParcelableStreamAdServingDatum
 * so the parceled entries can be found.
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
 * Parcelable and Serializable value holder for {@link StreamDart}.
 */
public class ParcelableStreamDart implements StreamDart, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored by reference: the constructor keeps the caller's list, so later changes to that list
     * show through getAdServingData, equals and hashCode.
     */
    @Nullable private final List<StreamAdServingDatum> adServingData;

    public ParcelableStreamDart(@Nullable List<StreamAdServingDatum> adServingData) {
        this.adServingData = adServingData;
    }

    private ParcelableStreamDart(Parcel in) {
        // A null list was written as a null marker and comes back as null. A non-null list comes
        // back as a new ArrayList with the same entries in order.
        this.adServingData = in.readArrayList(ParcelableStreamAdServingDatum.class.getClassLoader());
    }

    @Override
    public List<StreamAdServingDatum> getAdServingData() {
        return adServingData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Each element goes through writeValue, so every entry must be a type a Parcel can write,
        // such as a Parcelable.
        dest.writeList(this.adServingData);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamDart that = (ParcelableStreamDart) o;
        // List equality compares entries pairwise in order, so the same entries in a different
        // order are not equal.
        return Objects.equals(adServingData, that.adServingData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(adServingData);
    }

    public static final Parcelable.Creator<ParcelableStreamDart> CREATOR = new Parcelable.Creator<ParcelableStreamDart>() {
        @Override
        public ParcelableStreamDart createFromParcel(Parcel in) {
            return new ParcelableStreamDart(in);
        }

        @Override
        public ParcelableStreamDart[] newArray(int size) {
            return new ParcelableStreamDart[size];
        }
    };
}
