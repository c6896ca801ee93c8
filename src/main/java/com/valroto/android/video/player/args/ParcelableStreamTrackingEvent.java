/*
 * Holds a nullable tracking string and a nullable event string as an immutable value for Parcel
 * and Java serialization. writeToParcel and the private Parcel constructor handle the two strings
 * in the same order, and CREATOR rebuilds instances.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Parcelable and Serializable value holder for {@link StreamTrackingEvent}.
 */
public class ParcelableStreamTrackingEvent implements StreamTrackingEvent, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    @Nullable private final String tracking;
    @Nullable private final String event;

    public ParcelableStreamTrackingEvent(@Nullable String tracking, @Nullable String event) {
        this.tracking = tracking;
        this.event = event;
    }

    /**
     * tracking is read first because it is written first. Both are strings, so a swapped order
     * would go unnoticed and exchange the values.
     */
    private ParcelableStreamTrackingEvent(Parcel in) {
        this.tracking = in.readString();
        this.event = in.readString();
    }

    @Override
    public String getTracking() {
        return tracking;
    }

    @Override
    public String getEvent() {
        return event;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.tracking);
        dest.writeString(this.event);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamTrackingEvent that = (ParcelableStreamTrackingEvent) o;
        return Objects.equals(tracking, that.tracking)
                && Objects.equals(event, that.event);
    }

    @Override
    public int hashCode() {
        // Follows equals field for field, so equal events always get equal hashes when used as
        // keys or set entries.
        return Objects.hash(tracking, event);
    }

    public static final Parcelable.Creator<ParcelableStreamTrackingEvent> CREATOR = new Parcelable.Creator<ParcelableStreamTrackingEvent>() {
        @Override
        public ParcelableStreamTrackingEvent createFromParcel(Parcel in) {
            return new ParcelableStreamTrackingEvent(in);
        }

        @Override
        public ParcelableStreamTrackingEvent[] newArray(int size) {
            // Android calls this to size arrays when it reads arrays of this type from a Parcel.
            return new ParcelableStreamTrackingEvent[size];
        }
    };
}
