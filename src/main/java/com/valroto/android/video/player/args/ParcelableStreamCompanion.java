/*
 * Holds ten optional attributes of a stream companion as immutable fields and moves them between
 * processes in a Parcel or into a Java serialization stream. The public constructor is the normal
 * entry point. The Parcel constructor, reached only through CREATOR, rebuilds an instance from the
 * bytes writeToParcel wrote, so both must handle the same fields in the same order. Any field may
 * be null. equals and hashCode cover all ten fields, so an unparceled copy equals its source when
 * the nested events object also compares equal.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Parcelable and Serializable value holder for {@link StreamCompanion}.
 */
public class ParcelableStreamCompanion implements StreamCompanion, Parcelable, Serializable {

    /**
     * Pinned serialization version: Java serialization compares it with the value stored in the
     * stream and rejects a mismatch.
     */
    private static final long serialVersionUID = 1L;

    @Nullable private final String mimeType;
    @Nullable private final Integer expandedHeight;
    @Nullable private final Integer expandedWidth;
    @Nullable private final Integer height;
    @Nullable private final Integer width;
    @Nullable private final String adSlotId;
    @Nullable private final Integer duration;
    @Nullable private final String apiFramework;
    @Nullable private final String creative;
    /**
     * Java serialization writes this nested object as it is, so serializing this class succeeds
     * only when the runtime events object is itself Serializable, as ParcelableStreamEvents is.
     */
    @Nullable private final StreamEvents events;

    /**
     * Five parameters are Integer and four are String, so the compiler cannot catch two swapped
     * arguments of the same type. Pass them in the declared order.
     */
    public ParcelableStreamCompanion(
            @Nullable String mimeType,
            @Nullable Integer expandedHeight,
            @Nullable Integer expandedWidth,
            @Nullable Integer height,
            @Nullable Integer width,
            @Nullable String adSlotId,
            @Nullable Integer duration,
            @Nullable String apiFramework,
            @Nullable String creative,
            @Nullable StreamEvents events) {
        this.mimeType = mimeType;
        this.expandedHeight = expandedHeight;
        this.expandedWidth = expandedWidth;
        this.height = height;
        this.width = width;
        this.adSlotId = adSlotId;
        this.duration = duration;
        this.apiFramework = apiFramework;
        this.creative = creative;
        this.events = events;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel holds no field
     * names. Changing the order on one side only shifts every later read.
     */
    private ParcelableStreamCompanion(Parcel in) {
        this.mimeType = in.readString();
        // readValue, paired with writeValue, keeps a null Integer distinct from zero, which
        // readInt could not do.
        this.expandedHeight = (Integer) in.readValue(Integer.class.getClassLoader());
        this.expandedWidth = (Integer) in.readValue(Integer.class.getClassLoader());
        this.height = (Integer) in.readValue(Integer.class.getClassLoader());
        this.width = (Integer) in.readValue(Integer.class.getClassLoader());
        this.adSlotId = in.readString();
        this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.apiFramework = in.readString();
        this.creative = in.readString();
        // Passing the class loader of ParcelableStreamEvents lets readValue find that class when
        // the written events object is a ParcelableStreamEvents.
        this.events = (StreamEvents) in.readValue(ParcelableStreamEvents.class.getClassLoader());
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public Integer getExpandedHeight() {
        return expandedHeight;
    }

    @Override
    public Integer getExpandedWidth() {
        return expandedWidth;
    }

    @Override
    public Integer getHeight() {
        return height;
    }

    @Override
    public Integer getWidth() {
        return width;
    }

    @Override
    public String getAdSlotId() {
        return adSlotId;
    }

    @Override
    public Integer getDuration() {
        return duration;
    }

    @Override
    public String getApiFramework() {
        return apiFramework;
    }

    @Override
    public String getCreative() {
        return creative;
    }

    @Override
    public StreamEvents getEvents() {
        return events;
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.mimeType);
        // writeValue stores a type tag before the value, so a null Integer comes back as null.
        dest.writeValue(this.expandedHeight);
        dest.writeValue(this.expandedWidth);
        dest.writeValue(this.height);
        dest.writeValue(this.width);
        dest.writeString(this.adSlotId);
        dest.writeValue(this.duration);
        dest.writeString(this.apiFramework);
        dest.writeString(this.creative);
        // writeValue accepts only types a Parcel can write, such as Parcelable or Serializable
        // objects. An events object of any other type makes this call throw.
        dest.writeValue(this.events);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // Matching on the exact class means a subclass instance never equals a plain instance,
        // which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamCompanion that = (ParcelableStreamCompanion) o;
        return Objects.equals(mimeType, that.mimeType)
                && Objects.equals(expandedHeight, that.expandedHeight)
                && Objects.equals(expandedWidth, that.expandedWidth)
                && Objects.equals(height, that.height)
                && Objects.equals(width, that.width)
                && Objects.equals(adSlotId, that.adSlotId)
                && Objects.equals(duration, that.duration)
                && Objects.equals(apiFramework, that.apiFramework)
                && Objects.equals(creative, that.creative)
                && Objects.equals(events, that.events);
    }

    @Override
    public int hashCode() {
        // Uses the same ten fields as equals, so equal instances hash alike. Null fields
        // contribute zero.
        return Objects.hash(mimeType, expandedHeight, expandedWidth, height, width, adSlotId, duration, apiFramework, creative, events);
    }

    /**
     * The platform uses this to rebuild instances from a Parcel. It delegates to the private
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ParcelableStreamCompanion> CREATOR = new Parcelable.Creator<ParcelableStreamCompanion>() {
        @Override
        public ParcelableStreamCompanion createFromParcel(Parcel in) {
            return new ParcelableStreamCompanion(in);
        }

        @Override
        public ParcelableStreamCompanion[] newArray(int size) {
            return new ParcelableStreamCompanion[size];
        }
    };
}
