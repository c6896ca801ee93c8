/*
 * Carries one ad of a stream between components. It holds ten fixed fields that describe the ad, a
 * skippable flag, and five playback positions (start, first quartile, midpoint, third quartile,
 * end) that stay writable. An ad built from raw values starts with every position at 0; one copied
 * from another StreamAd takes that ad's positions. writeToParcel and the Parcel constructor mirror
 * each other field by field, so an ad keeps its positions through a Bundle round trip. Nested
 * parameters, companions, extensions and events are written as values or lists and rebuilt with
 * the class loaders of their parcelable types.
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
 * Parcelable and Serializable {@link StreamAd}. The ad data is fixed at construction; the five
 * positions are set later by the player and travel with the ad.
 */
public class ParcelableStreamAd implements StreamAd, Parcelable, Serializable {

    /**
     * Java serialization also needs every nested object and list held here to be Serializable at
     * write time, or it fails with NotSerializableException.
     */
    private static final long serialVersionUID = 1L;

    @Nullable private final String mimeType;
    @Nullable private final String apiFramework;
    @Nullable private final StreamFwParameters fwParameters;
    @Nullable private final String creativeId;
    @Nullable private final List<StreamCompanion> companions;
    @Nullable private final String creative;
    @Nullable private final List<StreamExtension> extensions;
    @Nullable private final Double duration;
    @Nullable private final String adId;
    @Nullable private final StreamEvents events;
    private final boolean isSkippable;

    /**
     * Positions are mutable and stay 0 until a setter or the copy constructor fills them. They are
     * left out of equals and hashCode, so setting them never changes where an ad sits in a hash
     * set.
     */
    private long startPosition;
    private long firstQuartilePosition;
    private long midPointPosition;
    private long thirdQuartilePosition;
    private long endPosition;

    public ParcelableStreamAd(
            @Nullable String mimeType,
            @Nullable String apiFramework,
            @Nullable StreamFwParameters fwParameters,
            @Nullable String creativeId,
            @Nullable List<StreamCompanion> companions,
            @Nullable String creative,
            @Nullable List<StreamExtension> extensions,
            @Nullable Double duration,
            @Nullable String adId,
            @Nullable StreamEvents events) {
        // Ads built without the flag are not skippable.
        this(mimeType, apiFramework, fwParameters, creativeId, companions, creative, extensions,
                duration, adId, events, false);
    }

    public ParcelableStreamAd(
            @Nullable String mimeType,
            @Nullable String apiFramework,
            @Nullable StreamFwParameters fwParameters,
            @Nullable String creativeId,
            @Nullable List<StreamCompanion> companions,
            @Nullable String creative,
            @Nullable List<StreamExtension> extensions,
            @Nullable Double duration,
            @Nullable String adId,
            @Nullable StreamEvents events,
            boolean isSkippable) {
        // Objects and lists are stored as passed, not copied, so later changes the caller makes to
        // a list show through getCompanions and getExtensions.
        this.mimeType = mimeType;
        this.apiFramework = apiFramework;
        this.fwParameters = fwParameters;
        this.creativeId = creativeId;
        this.companions = companions;
        this.creative = creative;
        this.extensions = extensions;
        this.duration = duration;
        this.adId = adId;
        this.events = events;
        this.isSkippable = isSkippable;
    }

    /**
     * Copies the ad data and its positions.
     */
    public ParcelableStreamAd(@NonNull StreamAd source) {
        this(source.getMimeType(), source.getApiFramework(), source.getFwParameters(),
                source.getCreativeId(), source.getCompanions(), source.getCreative(),
                source.getExtensions(), source.getDuration(), source.getAdId(), source.getEvents(),
                source.getIsSkippable());
        // Positions are set after delegation because the delegate constructor takes no position
        // parameters and would leave them at 0.
        this.startPosition = source.getStartPosition();
        this.firstQuartilePosition = source.getFirstQuartilePosition();
        this.midPointPosition = source.getMidPointPosition();
        this.thirdQuartilePosition = source.getThirdQuartilePosition();
        this.endPosition = source.getEndPosition();
    }

    private ParcelableStreamAd(Parcel in) {
        this.mimeType = in.readString();
        this.apiFramework = in.readString();
        // readValue returns whatever type was written, so this cast holds only if writeValue
        // stored a StreamFwParameters; a null that was written reads back as null.
        this.fwParameters = (StreamFwParameters) in.readValue(ParcelableStreamFwParameters.class.getClassLoader());
        this.creativeId = in.readString();
        // readArrayList yields a new ArrayList, or null when null was written. A list written from
        // another List type therefore comes back as an ArrayList and still compares equal element
        // by element.
        this.companions = in.readArrayList(ParcelableStreamCompanion.class.getClassLoader());
        this.creative = in.readString();
        this.extensions = in.readArrayList(ParcelableStreamExtension.class.getClassLoader());
        // Duration goes through readValue rather than readDouble so that a null Double survives
        // the round trip.
        this.duration = (Double) in.readValue(Double.class.getClassLoader());
        this.adId = in.readString();
        this.events = (StreamEvents) in.readValue(ParcelableStreamEvents.class.getClassLoader());
        // The flag is stored as one byte, 1 for true and 0 for false, matching writeToParcel.
        this.isSkippable = in.readByte() == 1;
        // The five positions come last and in the same order in which writeToParcel writes them;
        // both sides must keep that order.
        this.startPosition = in.readLong();
        this.firstQuartilePosition = in.readLong();
        this.midPointPosition = in.readLong();
        this.thirdQuartilePosition = in.readLong();
        this.endPosition = in.readLong();
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public String getApiFramework() {
        return apiFramework;
    }

    @Nullable
    @Override
    public StreamFwParameters getFwParameters() {
        return fwParameters;
    }

    @Override
    public String getCreativeId() {
        return creativeId;
    }

    @Override
    public List<StreamCompanion> getCompanions() {
        return companions;
    }

    @Override
    public String getCreative() {
        return creative;
    }

    @Override
    public List<StreamExtension> getExtensions() {
        return extensions;
    }

    @Override
    public Double getDuration() {
        return duration;
    }

    @Override
    public String getAdId() {
        return adId;
    }

    @Nullable
    @Override
    public StreamEvents getEvents() {
        return events;
    }

    @Override
    public boolean getIsSkippable() {
        return isSkippable;
    }

    @Override
    public long getStartPosition() {
        return startPosition;
    }

    /**
     * Stores the value as given, with no check of its range or of its order against the other
     * positions.
     */
    @Override
    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    @Override
    public long getFirstQuartilePosition() {
        return firstQuartilePosition;
    }

    @Override
    public void setFirstQuartilePosition(long firstQuartilePosition) {
        this.firstQuartilePosition = firstQuartilePosition;
    }

    @Override
    public long getMidPointPosition() {
        return midPointPosition;
    }

    @Override
    public void setMidPointPosition(long midPointPosition) {
        this.midPointPosition = midPointPosition;
    }

    @Override
    public long getThirdQuartilePosition() {
        return thirdQuartilePosition;
    }

    @Override
    public void setThirdQuartilePosition(long thirdQuartilePosition) {
        this.thirdQuartilePosition = thirdQuartilePosition;
    }

    @Override
    public long getEndPosition() {
        return endPosition;
    }

    @Override
    public void setEndPosition(long endPosition) {
        this.endPosition = endPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.mimeType);
        dest.writeString(this.apiFramework);
        // writeValue tags each value with its kind, so fwParameters and events must be types a
        // Parcel can write, such as a Parcelable or Serializable, or the call throws.
        dest.writeValue(this.fwParameters);
        dest.writeString(this.creativeId);
        dest.writeList(this.companions);
        dest.writeString(this.creative);
        dest.writeList(this.extensions);
        dest.writeValue(this.duration);
        dest.writeString(this.adId);
        dest.writeValue(this.events);
        dest.writeByte((byte) (this.isSkippable ? 1 : 0));
        dest.writeLong(this.startPosition);
        dest.writeLong(this.firstQuartilePosition);
        dest.writeLong(this.midPointPosition);
        dest.writeLong(this.thirdQuartilePosition);
        dest.writeLong(this.endPosition);
    }

    /**
     * Two ads are equal when their ad data is; the positions the player sets are not compared.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamAd that = (ParcelableStreamAd) o;
        // The primitive flag is compared first, then each nullable field with Objects.equals,
        // which treats two nulls as equal; lists are compared element by element.
        return isSkippable == that.isSkippable
                && Objects.equals(mimeType, that.mimeType)
                && Objects.equals(apiFramework, that.apiFramework)
                && Objects.equals(fwParameters, that.fwParameters)
                && Objects.equals(creativeId, that.creativeId)
                && Objects.equals(companions, that.companions)
                && Objects.equals(creative, that.creative)
                && Objects.equals(extensions, that.extensions)
                && Objects.equals(duration, that.duration)
                && Objects.equals(adId, that.adId)
                && Objects.equals(events, that.events);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares and leaves out the positions, so
        // equal ads always hash alike.
        return Objects.hash(mimeType, apiFramework, fwParameters, creativeId, companions, creative,
                extensions, duration, adId, events, isSkippable);
    }

    /**
     * The framework locates this field by the name CREATOR to rebuild ads from a parcel.
     */
    public static final Parcelable.Creator<ParcelableStreamAd> CREATOR = new Parcelable.Creator<ParcelableStreamAd>() {
        @Override
        public ParcelableStreamAd createFromParcel(Parcel in) {
            return new ParcelableStreamAd(in);
        }

        @Override
        public ParcelableStreamAd[] newArray(int size) {
            return new ParcelableStreamAd[size];
        }
    };
}
