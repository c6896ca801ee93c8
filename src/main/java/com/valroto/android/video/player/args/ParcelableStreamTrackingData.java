/*
 * Holds a tracking context, a properties object and a user id as an immutable value that can
 * travel in a Parcel, go through Java serialization, or be turned into JSON with Gson. The copy
 * constructor converts any tracking data into this form by wrapping a non-null context and
 * properties in their parcelable classes, so writeToParcel's writeValue calls receive those forms
 * for copies. The private Parcel constructor reads context, properties and user id in the order
 * writeToParcel writes them, and CREATOR calls it.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.Objects;

/**
 * Parcelable and Serializable value holder for {@link StreamTrackingData}.
 */
public class ParcelableStreamTrackingData implements StreamTrackingData, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    @Nullable private final StreamContext context;
    @Nullable private final StreamProperties properties;
    @Nullable private final String userId;

    /**
     * Stores the given objects as they are, without wrapping them as the copy constructor does.
     * writeToParcel then depends on the passed context and properties being types that
     * Parcel.writeValue can write.
     */
    public ParcelableStreamTrackingData(@Nullable StreamContext context, @Nullable StreamProperties properties, @Nullable String userId) {
        this.context = context;
        this.properties = properties;
        this.userId = userId;
    }

    /**
     * Copies the tracking data, turning its context and properties into their parcelable forms. A
     * null source gives empty tracking data (ParcelableStreamMedia.Builder wraps whatever it is
     * given, null included).
     */
    public ParcelableStreamTrackingData(@Nullable StreamTrackingData source) {
        // Each part is checked on its own. A non-null source whose context is null keeps a null
        // context, while its properties are still wrapped and its user id is copied.
        this(source != null && source.getContext() != null ? new ParcelableStreamContext(source.getContext()) : null,
                source != null && source.getProperties() != null ? new ParcelableStreamProperties(source.getProperties()) : null,
                source != null ? source.getUserId() : null);
    }

    private ParcelableStreamTrackingData(Parcel in) {
        // readValue resolves the stored class with ParcelableStreamContext's class loader, and the
        // result is cast to the interface, so the class that was written comes back.
        this.context = (StreamContext) in.readValue(ParcelableStreamContext.class.getClassLoader());
        this.properties = (StreamProperties) in.readValue(ParcelableStreamProperties.class.getClassLoader());
        this.userId = in.readString();
    }

    @Override
    public StreamContext getContext() {
        return context;
    }

    @Override
    public StreamProperties getProperties() {
        return properties;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String toJson() {
        // Builds a new Gson on each call and serializes this object's fields with this class as
        // the declared type. Gson leaves out static fields such as CREATOR and serialVersionUID by
        // default.
        return new GsonBuilder().create().toJson(this, ParcelableStreamTrackingData.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeValue(this.context);
        dest.writeValue(this.properties);
        dest.writeString(this.userId);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamTrackingData that = (ParcelableStreamTrackingData) o;
        return Objects.equals(context, that.context)
                && Objects.equals(properties, that.properties)
                && Objects.equals(userId, that.userId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(context, properties, userId);
    }

    public static final Parcelable.Creator<ParcelableStreamTrackingData> CREATOR = new Parcelable.Creator<ParcelableStreamTrackingData>() {
        @Override
        public ParcelableStreamTrackingData createFromParcel(Parcel in) {
            return new ParcelableStreamTrackingData(in);
        }

        @Override
        public ParcelableStreamTrackingData[] newArray(int size) {
            return new ParcelableStreamTrackingData[size];
        }
    };
}
