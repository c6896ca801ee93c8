/*
 * Wraps a nullable list of delivery data for an ad and carries it through a Parcel or Java
 * serialization. Two holders are compared by the list's contents.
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
 * Parcelable and Serializable value holder for {@link StreamAdServingDatum}.
 */
public class ParcelableStreamAdServingDatum implements StreamAdServingDatum, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored as passed, without a copy, so later changes the caller makes to the list are visible
     * here.
     */
    @Nullable private final List<StreamDeliveryDatum> deliveryData;

    public ParcelableStreamAdServingDatum(@Nullable List<StreamDeliveryDatum> deliveryData) {
        this.deliveryData = deliveryData;
    }

    private ParcelableStreamAdServingDatum(Parcel in) {
        // readArrayList returns an ArrayList whose elements are read with the class loader of
        // ParcelableStreamDeliveryDatum, or null if a null list was written.
        this.deliveryData = in.readArrayList(ParcelableStreamDeliveryDatum.class.getClassLoader());
    }

    @Override
    public List<StreamDeliveryDatum> getDeliveryData() {
        return deliveryData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // writeList writes each element with writeValue, so every element must be a type a Parcel
        // can write, such as a Parcelable.
        dest.writeList(this.deliveryData);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamAdServingDatum that = (ParcelableStreamAdServingDatum) o;
        // List equality compares elements in order, so the same deliveries in a different order
        // are not equal.
        return Objects.equals(deliveryData, that.deliveryData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deliveryData);
    }

    public static final Parcelable.Creator<ParcelableStreamAdServingDatum> CREATOR = new Parcelable.Creator<ParcelableStreamAdServingDatum>() {
        @Override
        public ParcelableStreamAdServingDatum createFromParcel(Parcel in) {
            return new ParcelableStreamAdServingDatum(in);
        }

        @Override
        public ParcelableStreamAdServingDatum[] newArray(int size) {
            return new ParcelableStreamAdServingDatum[size];
        }
    };
}
