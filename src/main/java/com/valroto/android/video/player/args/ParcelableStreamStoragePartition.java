/*
 * Holds a nullable url with nullable start and end values as an immutable value for Parcel and
 * Java serialization. writeToParcel writes the url as a string and the two numbers as tagged boxed
 * values. The private Parcel constructor reads them in the same order, and CREATOR calls that
 * constructor.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Parcelable and Serializable value holder for {@link StreamStoragePartition}.
 */
public class ParcelableStreamStoragePartition implements StreamStoragePartition, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    @Nullable private final String url;
    /**
     * Boxed Long rather than long, so an absent bound can be null. Nothing here checks start
     * against end.
     */
    @Nullable private final Long start;
    @Nullable private final Long end;

    public ParcelableStreamStoragePartition(@Nullable String url, @Nullable Long start, @Nullable Long end) {
        this.url = url;
        this.start = start;
        this.end = end;
    }

    private ParcelableStreamStoragePartition(Parcel in) {
        this.url = in.readString();
        // writeValue tags each value with its type, so readValue can return either null or a Long,
        // and the cast is needed. writeLong could not carry null.
        this.start = (Long) in.readValue(Long.class.getClassLoader());
        this.end = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Long getStart() {
        return start;
    }

    @Override
    public Long getEnd() {
        return end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeValue(this.start);
        dest.writeValue(this.end);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamStoragePartition that = (ParcelableStreamStoragePartition) o;
        // Long values are compared with equals, so two partitions built separately with start 5L
        // still match. Comparing the boxes with == would not promise that.
        return Objects.equals(url, that.url)
                && Objects.equals(start, that.start)
                && Objects.equals(end, that.end);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, start, end);
    }

    public static final Parcelable.Creator<ParcelableStreamStoragePartition> CREATOR = new Parcelable.Creator<ParcelableStreamStoragePartition>() {
        @Override
        public ParcelableStreamStoragePartition createFromParcel(Parcel in) {
            return new ParcelableStreamStoragePartition(in);
        }

        @Override
        public ParcelableStreamStoragePartition[] newArray(int size) {
            return new ParcelableStreamStoragePartition[size];
        }
    };
}
