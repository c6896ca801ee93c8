/*
 * Describes one ad break of a stream: an id, its ads, a size, a position label, a type, a break
 * end value, and a time offset and duration in seconds. Start and end in milliseconds are
 * recomputed from the offset and duration on every call. The break itself never changes, though
 * its ads may change their own state. It travels through a Parcel or Java serialization with its
 * ads written as a list, and getAd finds one ad by matching an asset id to the ads' creatives.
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
 * Parcelable and Serializable {@link StreamBreak}. The break's window in player milliseconds is
 * derived from its time offset and duration, both in seconds.
 */
public class ParcelableStreamBreak implements StreamBreak, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    @Nullable private final String breakId;
    /**
     * Held as passed, and included in equals and hashCode; the ads in the list can still change
     * their own positions.
     */
    @Nullable private final List<StreamAd> ads;
    private final double duration;
    private final double height;
    private final double width;
    private final double timeOffset;
    @Nullable private final String position;
    @Nullable private final String type;
    /**
     * Stored and compared, but getEndPosition does not use it; the end position is derived from
     * timeOffset and duration instead.
     */
    private final double breakEnd;

    public ParcelableStreamBreak(
            @Nullable String breakId,
            @Nullable List<StreamAd> ads,
            double duration,
            double height,
            double width,
            double timeOffset,
            @Nullable String position,
            @Nullable String type,
            double breakEnd) {
        this.breakId = breakId;
        this.ads = ads;
        this.duration = duration;
        this.height = height;
        this.width = width;
        this.timeOffset = timeOffset;
        this.position = position;
        this.type = type;
        this.breakEnd = breakEnd;
    }

    /**
     * Copies the break; the ad list is shared, so positions set on its ads are seen by both.
     */
    public ParcelableStreamBreak(@NonNull StreamBreak source) {
        this(source.getBreakId(), source.getAds(), source.getDuration(), source.getHeight(),
                source.getWidth(), source.getTimeOffset(), source.getPosition(), source.getType(),
                source.getBreakEnd());
    }

    private ParcelableStreamBreak(Parcel in) {
        this.breakId = in.readString();
        // Ads come back as an ArrayList read with the class loader of ParcelableStreamAd, or as
        // null if a null list was written.
        this.ads = in.readArrayList(ParcelableStreamAd.class.getClassLoader());
        this.duration = in.readDouble();
        this.height = in.readDouble();
        this.width = in.readDouble();
        this.timeOffset = in.readDouble();
        this.position = in.readString();
        this.type = in.readString();
        this.breakEnd = in.readDouble();
    }

    @Override
    public String getBreakId() {
        return breakId;
    }

    @Nullable
    @Override
    public List<StreamAd> getAds() {
        return ads;
    }

    @Nullable
    @Override
    public StreamAd getAd(@Nullable String assetId) {
        // Returns null, rather than throwing, when there is no list or no asset id to match.
        if (ads == null || assetId == null) {
            return null;
        }
        for (StreamAd ad : ads) {
            // Calling equals on assetId rather than on the creative means an ad with a null
            // creative is skipped instead of throwing. The first match in list order wins, so when
            // two ads share a creative the earlier one is returned.
            if (assetId.equals(ad.getCreative())) {
                return ad;
            }
        }
        return null;
    }

    @Override
    public double getDuration() {
        return duration;
    }

    @Override
    public double getHeight() {
        return height;
    }

    @Override
    public double getWidth() {
        return width;
    }

    @Override
    public double getTimeOffset() {
        return timeOffset;
    }

    @Override
    public String getPosition() {
        return position;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public double getBreakEnd() {
        return breakEnd;
    }

    /**
     * For example, a break at 120.5 s starts at 120500 ms.
     */
    @Override
    public long getStartPosition() {
        // The cast truncates toward zero and drops any part below a millisecond; for example,
        // 2.0009 s gives 2000 ms.
        return (long) (timeOffset * 1000);
    }

    /**
     * For example, a 30 s break at 120.5 s ends at 150500 ms.
     */
    @Override
    public long getEndPosition() {
        // Each part is truncated separately before they are added, so the end can fall about 1 ms
        // short of truncating the exact sum. For example, an offset of 1.0009 s and a duration of
        // 1.0009 s give 1000 + 1000 = 2000 ms, not 2001.
        return getStartPosition() + (long) (duration * 1000);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.breakId);
        // writeList writes each ad with writeValue, so every ad must be a type a Parcel can write,
        // such as ParcelableStreamAd, for the read side to rebuild it.
        dest.writeList(this.ads);
        dest.writeDouble(this.duration);
        dest.writeDouble(this.height);
        dest.writeDouble(this.width);
        dest.writeDouble(this.timeOffset);
        dest.writeString(this.position);
        dest.writeString(this.type);
        dest.writeDouble(this.breakEnd);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamBreak that = (ParcelableStreamBreak) o;
        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which matches
        // the boxed Double hashing that Objects.hash applies in hashCode.
        return Double.compare(duration, that.duration) == 0
                && Double.compare(height, that.height) == 0
                && Double.compare(width, that.width) == 0
                && Double.compare(timeOffset, that.timeOffset) == 0
                && Double.compare(breakEnd, that.breakEnd) == 0
                && Objects.equals(breakId, that.breakId)
                && Objects.equals(ads, that.ads)
                && Objects.equals(position, that.position)
                && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(breakId, ads, duration, height, width, timeOffset, position, type, breakEnd);
    }

    /**
     * The framework locates this field by the name CREATOR to rebuild breaks from a parcel.
     */
    public static final Parcelable.Creator<ParcelableStreamBreak> CREATOR = new Parcelable.Creator<ParcelableStreamBreak>() {
        @Override
        public ParcelableStreamBreak createFromParcel(Parcel in) {
            return new ParcelableStreamBreak(in);
        }

        @Override
        public ParcelableStreamBreak[] newArray(int size) {
            return new ParcelableStreamBreak[size];
        }
    };
}
