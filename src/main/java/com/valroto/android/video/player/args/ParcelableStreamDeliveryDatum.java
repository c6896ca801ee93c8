/*
 * Holds one optional geo data string as an immutable value that can cross process boundaries in a
 * Parcel or be written with Java serialization. CREATOR rebuilds it from the single string that
 * writeToParcel stores.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Parcelable and Serializable value holder for {@link StreamDeliveryDatum}.
 */
public class ParcelableStreamDeliveryDatum implements StreamDeliveryDatum, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    @Nullable private final String geoData;

    public ParcelableStreamDeliveryDatum(@Nullable String geoData) {
        this.geoData = geoData;
    }

    private ParcelableStreamDeliveryDatum(Parcel in) {
        // readString returns null when writeToParcel wrote a null, so a missing value survives the
        // round trip.
        this.geoData = in.readString();
    }

    @Override
    public String getGeoData() {
        return geoData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.geoData);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // Matching on the exact class keeps equals symmetric when subclasses exist.
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamDeliveryDatum that = (ParcelableStreamDeliveryDatum) o;
        return Objects.equals(geoData, that.geoData);
    }

    @Override
    public int hashCode() {
        // Objects.hash on one field gives 31 plus that field's hash, and 31 for null, rather than
        // the bare String hash. Example: a geoData hash of 5 gives 36.
        return Objects.hash(geoData);
    }

    public static final Parcelable.Creator<ParcelableStreamDeliveryDatum> CREATOR = new Parcelable.Creator<ParcelableStreamDeliveryDatum>() {
        @Override
        public ParcelableStreamDeliveryDatum createFromParcel(Parcel in) {
            return new ParcelableStreamDeliveryDatum(in);
        }

        @Override
        public ParcelableStreamDeliveryDatum[] newArray(int size) {
            return new ParcelableStreamDeliveryDatum[size];
        }
    };
}
