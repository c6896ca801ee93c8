/*
 * Holds three nullable fields of an ad list entry, two integer durations and a start time string,
 * and moves them through a Parcel or Java serialization. It never changes after construction, and
 * equals and hashCode cover all three fields.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Parcelable and Serializable value holder for {@link StreamAdListMetum}.
 */
public class ParcelableStreamAdListMetum implements StreamAdListMetum, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both durations are boxed Integers, so an absent value stays null instead of becoming 0.
     */
    @Nullable private final Integer scteAdDuration;
    @Nullable private final String adStartTimeUtc;
    @Nullable private final Integer actualAdDuration;

    public ParcelableStreamAdListMetum(@Nullable Integer scteAdDuration, @Nullable String adStartTimeUtc, @Nullable Integer actualAdDuration) {
        this.scteAdDuration = scteAdDuration;
        this.adStartTimeUtc = adStartTimeUtc;
        this.actualAdDuration = actualAdDuration;
    }

    private ParcelableStreamAdListMetum(Parcel in) {
        // Integers go through readValue, which records null separately, so a missing duration
        // reads back as null rather than 0. The three reads must follow the order in which
        // writeToParcel writes them.
        this.scteAdDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.adStartTimeUtc = in.readString();
        this.actualAdDuration = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public Integer getScteAdDuration() {
        return scteAdDuration;
    }

    @Override
    public String getAdStartTimeUtc() {
        return adStartTimeUtc;
    }

    @Override
    public Integer getActualAdDuration() {
        return actualAdDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeValue(this.scteAdDuration);
        // The time string is written exactly as held; no parsing or time zone handling happens
        // here.
        dest.writeString(this.adStartTimeUtc);
        dest.writeValue(this.actualAdDuration);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamAdListMetum that = (ParcelableStreamAdListMetum) o;
        // Objects.equals treats null as equal to null, so two entries with every field missing are
        // equal.
        return Objects.equals(scteAdDuration, that.scteAdDuration)
                && Objects.equals(adStartTimeUtc, that.adStartTimeUtc)
                && Objects.equals(actualAdDuration, that.actualAdDuration);
    }

    @Override
    public int hashCode() {
        return Objects.hash(scteAdDuration, adStartTimeUtc, actualAdDuration);
    }

    /**
     * The framework locates this field by the name CREATOR to rebuild entries from a parcel.
     */
    public static final Parcelable.Creator<ParcelableStreamAdListMetum> CREATOR = new Parcelable.Creator<ParcelableStreamAdListMetum>() {
        @Override
        public ParcelableStreamAdListMetum createFromParcel(Parcel in) {
            return new ParcelableStreamAdListMetum(in);
        }

        @Override
        public ParcelableStreamAdListMetum[] newArray(int size) {
            return new ParcelableStreamAdListMetum[size];
        }
    };
}
