/*
 * Holds a document release's format, URL, pixel width and height, and aspect ratio as one
 * immutable value for parceling or serialization. Values enter through the field constructor, the
 * copy constructor (which reads every getter of another StreamDocumentRelease), or CREATOR.
 * CREATOR's Parcel constructor must read the five fields in the order writeToParcel writes them.
 * No field is checked, so width, height and aspectRatio need not agree with each other.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Parcelable and Serializable value holder for {@link StreamDocumentRelease}.
 */
public class ParcelableStreamDocumentRelease implements StreamDocumentRelease, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    @Nullable private final StreamDocumentRelease.FormatType format;
    @Nullable private final String url;
    @Nullable private final Integer width;
    @Nullable private final Integer height;
    /**
     * Stored as given; nothing here derives it from width and height.
     */
    @Nullable private final Double aspectRatio;

    public ParcelableStreamDocumentRelease(
            @Nullable StreamDocumentRelease.FormatType format,
            @Nullable String url,
            @Nullable Integer width,
            @Nullable Integer height,
            @Nullable Double aspectRatio) {
        this.format = format;
        this.url = url;
        this.width = width;
        this.height = height;
        this.aspectRatio = aspectRatio;
    }

    /**
     * Copies all five values as they are. The source must not be null, because each getter is
     * called on it.
     */
    public ParcelableStreamDocumentRelease(@NonNull StreamDocumentRelease source) {
        this(source.getFormat(), source.getUrl(), source.getWidth(), source.getHeight(), source.getAspectRatio());
    }

    private ParcelableStreamDocumentRelease(Parcel in) {
        // The format is read with the FormatType class loader, so readValue can rebuild the value
        // that writeValue wrote.
        this.format = (StreamDocumentRelease.FormatType) in.readValue(StreamDocumentRelease.FormatType.class.getClassLoader());
        this.url = in.readString();
        this.width = (Integer) in.readValue(Integer.class.getClassLoader());
        this.height = (Integer) in.readValue(Integer.class.getClassLoader());
        // Boxed readValue keeps null distinct from 0.0.
        this.aspectRatio = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public StreamDocumentRelease.FormatType getFormat() {
        return format;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Integer getWidth() {
        return width;
    }

    @Override
    public Integer getHeight() {
        return height;
    }

    @Override
    public Double getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // writeValue tags each value with its type, which lets a null format, width, height or
        // aspectRatio survive the round trip.
        dest.writeValue(this.format);
        dest.writeString(this.url);
        dest.writeValue(this.width);
        dest.writeValue(this.height);
        dest.writeValue(this.aspectRatio);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamDocumentRelease that = (ParcelableStreamDocumentRelease) o;
        // Double fields compare with Double.equals, so 0.0 and -0.0 are unequal and NaN equals
        // NaN.
        return Objects.equals(format, that.format)
                && Objects.equals(url, that.url)
                && Objects.equals(width, that.width)
                && Objects.equals(height, that.height)
                && Objects.equals(aspectRatio, that.aspectRatio);
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal values hash alike.
        return Objects.hash(format, url, width, height, aspectRatio);
    }

    /**
     * The platform uses this to rebuild instances from a Parcel through the private constructor.
     */
    public static final Parcelable.Creator<ParcelableStreamDocumentRelease> CREATOR = new Parcelable.Creator<ParcelableStreamDocumentRelease>() {
        @Override
        public ParcelableStreamDocumentRelease createFromParcel(Parcel in) {
            return new ParcelableStreamDocumentRelease(in);
        }

        @Override
        public ParcelableStreamDocumentRelease[] newArray(int size) {
            return new ParcelableStreamDocumentRelease[size];
        }
    };
}
