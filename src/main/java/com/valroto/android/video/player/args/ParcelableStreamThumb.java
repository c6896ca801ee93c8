/*
 * Holds a nullable prefix string and four nullable integers, including width and height, as an
 * immutable value for Parcel and Java serialization. Each integer travels as a tagged boxed value
 * and the string as a plain string. writeToParcel's order (width, prefix, bw, bh, height) is the
 * exact order the private Parcel constructor reads, and CREATOR calls that constructor.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Parcelable and Serializable value holder for {@link StreamThumb}.
 */
public class ParcelableStreamThumb implements StreamThumb, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every integer is boxed so any of them may be absent; callers that unbox them must check for
     * null first.
     */
    @Nullable private final Integer width;
    @Nullable private final String prefix;
    @Nullable private final Integer bw;
    @Nullable private final Integer bh;
    @Nullable private final Integer height;

    public ParcelableStreamThumb(
            @Nullable Integer width,
            @Nullable String prefix,
            @Nullable Integer bw,
            @Nullable Integer bh,
            @Nullable Integer height) {
        this.width = width;
        this.prefix = prefix;
        this.bw = bw;
        this.bh = bh;
        this.height = height;
    }

    private ParcelableStreamThumb(Parcel in) {
        // The read sequence must be value, string, value, value, value, exactly as written.
        // Reading the string slot with readValue, or any value slot with readString, would misread
        // the data and shift the fields after it.
        this.width = (Integer) in.readValue(Integer.class.getClassLoader());
        this.prefix = in.readString();
        this.bw = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bh = (Integer) in.readValue(Integer.class.getClassLoader());
        this.height = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public Integer getWidth() {
        return width;
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    @Override
    public Integer getBw() {
        return bw;
    }

    @Override
    public Integer getBh() {
        return bh;
    }

    @Override
    public Integer getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // writeValue keeps a null as null on the other side. A thumb built with width 160 and
        // height null therefore reads back with width 160 and height null.
        dest.writeValue(this.width);
        dest.writeString(this.prefix);
        dest.writeValue(this.bw);
        dest.writeValue(this.bh);
        dest.writeValue(this.height);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamThumb that = (ParcelableStreamThumb) o;
        // Objects.equals on Integer compares values, so two separately boxed 1000s are equal even
        // though they are different objects.
        return Objects.equals(width, that.width)
                && Objects.equals(prefix, that.prefix)
                && Objects.equals(bw, that.bw)
                && Objects.equals(bh, that.bh)
                && Objects.equals(height, that.height);
    }

    @Override
    public int hashCode() {
        return Objects.hash(width, prefix, bw, bh, height);
    }

    public static final Parcelable.Creator<ParcelableStreamThumb> CREATOR = new Parcelable.Creator<ParcelableStreamThumb>() {
        @Override
        public ParcelableStreamThumb createFromParcel(Parcel in) {
            return new ParcelableStreamThumb(in);
        }

        @Override
        public ParcelableStreamThumb[] newArray(int size) {
            return new ParcelableStreamThumb[size];
        }
    };
}
