/*
 * Holds one verification script entry as an immutable value that can travel either in an Android
 * Parcel or through Java serialization. The public constructor and the Parcel constructor fill the
 * same five final fields. writeToParcel and the Parcel constructor must handle those fields in the
 * same order, because a Parcel is read back by position. CREATOR is how Android rebuilds an
 * instance.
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
 * Parcelable and Serializable value holder for {@link StreamVerification}.
 */
public class ParcelableStreamVerification implements StreamVerification, Parcelable, Serializable {

    /**
     * Java serialization checks this id when reading, so keep it while the field layout stays
     * compatible and change it when that layout changes.
     */
    private static final long serialVersionUID = 1L;

    private final boolean browserOptional;
    @Nullable private final String apiFramework;
    @Nullable private final String javaScriptResource;
    /**
     * The constructor stores the caller's list without copying it. Java serialization of this
     * object also serializes the list and its events.
     */
    @Nullable private final List<StreamTrackingEvent> trackingEvents;
    @Nullable private final String verificationParameters;

    public ParcelableStreamVerification(
            boolean browserOptional,
            @Nullable String apiFramework,
            @Nullable String javaScriptResource,
            @Nullable List<StreamTrackingEvent> trackingEvents,
            @Nullable String verificationParameters) {
        this.browserOptional = browserOptional;
        this.apiFramework = apiFramework;
        this.javaScriptResource = javaScriptResource;
        this.trackingEvents = trackingEvents;
        this.verificationParameters = verificationParameters;
    }

    private ParcelableStreamVerification(Parcel in) {
        // The boolean travels as a byte, 1 for true and 0 for false, which matches writeToParcel.
        this.browserOptional = in.readByte() == 1;
        this.apiFramework = in.readString();
        this.javaScriptResource = in.readString();
        // The ParcelableStreamTrackingEvent class loader is used to rebuild the list's Parcelable
        // elements. A null list written by writeList reads back as null.
        this.trackingEvents = in.readArrayList(ParcelableStreamTrackingEvent.class.getClassLoader());
        this.verificationParameters = in.readString();
    }

    @Override
    public boolean getBrowserOptional() {
        return browserOptional;
    }

    @Override
    public String getApiFramework() {
        return apiFramework;
    }

    @Override
    public String getJavaScriptResource() {
        return javaScriptResource;
    }

    @Override
    public List<StreamTrackingEvent> getTrackingEvents() {
        return trackingEvents;
    }

    @Override
    public String getVerificationParameters() {
        return verificationParameters;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The write order here (byte, string, string, list, string) must match the Parcel
        // constructor exactly. A new field must go at the same position in both.
        dest.writeByte((byte) (this.browserOptional ? 1 : 0));
        dest.writeString(this.apiFramework);
        dest.writeString(this.javaScriptResource);
        // writeList writes each element through Parcel.writeValue, so each tracking event must be
        // a type a Parcel can hold, such as a Parcelable.
        dest.writeList(this.trackingEvents);
        dest.writeString(this.verificationParameters);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamVerification that = (ParcelableStreamVerification) o;
        // Objects.equals boxes the boolean and treats two nulls as equal, so two instances whose
        // fields are all null compare equal.
        return Objects.equals(browserOptional, that.browserOptional)
                && Objects.equals(apiFramework, that.apiFramework)
                && Objects.equals(javaScriptResource, that.javaScriptResource)
                && Objects.equals(trackingEvents, that.trackingEvents)
                && Objects.equals(verificationParameters, that.verificationParameters);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal instances get equal hashes.
        return Objects.hash(browserOptional, apiFramework, javaScriptResource, trackingEvents, verificationParameters);
    }

    public static final Parcelable.Creator<ParcelableStreamVerification> CREATOR = new Parcelable.Creator<ParcelableStreamVerification>() {
        @Override
        public ParcelableStreamVerification createFromParcel(Parcel in) {
            return new ParcelableStreamVerification(in);
        }

        @Override
        public ParcelableStreamVerification[] newArray(int size) {
            return new ParcelableStreamVerification[size];
        }
    };
}
