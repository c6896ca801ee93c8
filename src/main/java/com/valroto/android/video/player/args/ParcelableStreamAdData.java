/*
 * Wraps a nullable map of ad values and carries it through a Parcel or Java serialization as a
 * single value. The map is kept as given, and two holders are compared by its entries.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * Parcelable and Serializable value holder for {@link StreamAdData}.
 */
public class ParcelableStreamAdData implements StreamAdData, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Held by reference, so changes the caller makes to the map after construction are seen by
     * getValues, equals and hashCode.
     */
    @Nullable private final Map<String, Object> values;

    public ParcelableStreamAdData(@Nullable Map<String, Object> values) {
        this.values = values;
    }

    private ParcelableStreamAdData(Parcel in) {
        // The cast to Map is checked right away, but the key and value types are not checked here,
        // so a key that is not a String fails only when it is used as one.
        this.values = (Map<String, Object>) in.readValue(Map.class.getClassLoader());
    }

    @Override
    public Map<String, Object> getValues() {
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Every key and value must be a type that Parcel.writeValue supports, or the write throws.
        dest.writeValue(this.values);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamAdData that = (ParcelableStreamAdData) o;
        return Objects.equals(values, that.values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(values);
    }

    public static final Parcelable.Creator<ParcelableStreamAdData> CREATOR = new Parcelable.Creator<ParcelableStreamAdData>() {
        @Override
        public ParcelableStreamAdData createFromParcel(Parcel in) {
            return new ParcelableStreamAdData(in);
        }

        @Override
        public ParcelableStreamAdData[] newArray(int size) {
            return new ParcelableStreamAdData[size];
        }
    };
}
