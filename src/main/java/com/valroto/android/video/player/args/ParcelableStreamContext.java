/*
 * Carries an IP string, an optional location and a time-zone string, and parcels or serializes
 * them as one immutable value. Instances come from one of three places: the field constructor, the
 * copy constructor (which turns any StreamContext into this form), or CREATOR reading a Parcel
 * that writeToParcel filled in the same three-field order.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Parcelable and Serializable value holder for {@link StreamContext}.
 */
public class ParcelableStreamContext implements StreamContext, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    @Nullable private final String ip;
    @Nullable private final StreamLocation location;
    @Nullable private final String timeZone;

    public ParcelableStreamContext(@Nullable String ip, @Nullable StreamLocation location, @Nullable String timeZone) {
        this.ip = ip;
        this.location = location;
        this.timeZone = timeZone;
    }

    /**
     * Copies ip and timeZone as they are, but rebuilds the location as a ParcelableStreamLocation
     * from its dma value alone, so no other data on the source location is kept. Example: a source
     * whose location is L yields a copy whose location holds only L.getDma(). A null location
     * stays null.
     */
    public ParcelableStreamContext(@NonNull StreamContext source) {
        this(source.getIp(),
                source.getLocation() != null ? new ParcelableStreamLocation(source.getLocation().getDma()) : null,
                source.getTimeZone());
    }

    private ParcelableStreamContext(Parcel in) {
        this.ip = in.readString();
        // Reads the location with the ParcelableStreamLocation class loader, which matches the
        // type the copy constructor stores.
        this.location = (StreamLocation) in.readValue(ParcelableStreamLocation.class.getClassLoader());
        this.timeZone = in.readString();
    }

    @Override
    public String getIp() {
        return ip;
    }

    @Override
    public StreamLocation getLocation() {
        return location;
    }

    @Override
    public String getTimeZone() {
        return timeZone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.ip);
        // writeValue needs the location to be a type a Parcel can write; ParcelableStreamLocation
        // instances from the copy constructor are written this way.
        dest.writeValue(this.location);
        dest.writeString(this.timeZone);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // Matching on the exact class keeps equals symmetric when subclasses exist.
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamContext that = (ParcelableStreamContext) o;
        return Objects.equals(ip, that.ip)
                && Objects.equals(location, that.location)
                && Objects.equals(timeZone, that.timeZone);
    }

    @Override
    public int hashCode() {
        // Covers the same three fields as equals, so equal values hash alike.
        return Objects.hash(ip, location, timeZone);
    }

    /**
     * The platform uses this to rebuild instances from a Parcel through the private constructor.
     */
    public static final Parcelable.Creator<ParcelableStreamContext> CREATOR = new Parcelable.Creator<ParcelableStreamContext>() {
        @Override
        public ParcelableStreamContext createFromParcel(Parcel in) {
            return new ParcelableStreamContext(in);
        }

        @Override
        public ParcelableStreamContext[] newArray(int size) {
            return new ParcelableStreamContext[size];
        }
    };
}
