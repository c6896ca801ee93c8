/*
 * Maps a playback position to one thumbnail and returns it, either from memory or by decoding a
 * file, and also parcels its settings and in-memory thumbnails. getThumbNail asks thumbnailIndex
 * for an index, then reads the SparseArray or the disk file for that index depending on
 * cacheStrategy. Unlike the neighbouring value holders it is Parcelable only, and toJson
 * serializes it with Gson.
 */
package com.valroto.android.video.player.args;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.io.File;

/**
 * A loaded film strip: imageCount thumbnails spread evenly from startTime to endTime (seconds).
 * With the Memory strategy the thumbnails are held here, keyed by index; with the Disk strategy
 * they are the files mpf.filmstrip.N in the app's mpf/filmstrip folder.
 */
public class ParcelableStreamFilmStrip implements StreamFilmStrip, Parcelable {

    public static final Creator<ParcelableStreamFilmStrip> CREATOR = new Creator<ParcelableStreamFilmStrip>() {
        @Override
        public ParcelableStreamFilmStrip createFromParcel(Parcel in) {
            return new ParcelableStreamFilmStrip(in);
        }

        @Override
        public ParcelableStreamFilmStrip[] newArray(int size) {
            return new ParcelableStreamFilmStrip[size];
        }
    };

    private final CacheStrategyType cacheStrategy;
    private final Integer height;
    private final Integer width;
    private final long startTime;
    private final long endTime;
    private final Integer imageCount;
    /**
     * Marked transient, which Gson skips by default, so toJson output carries no bitmaps. It is
     * never null after construction.
     */
    private final transient SparseArray<Bitmap> thumbnails;

    public ParcelableStreamFilmStrip(CacheStrategyType cacheStrategy, Integer height, Integer width,
                                     long startTime, long endTime, Integer imageCount,
                                     @Nullable SparseArray<Bitmap> thumbnails) {
        this.cacheStrategy = cacheStrategy;
        this.height = height;
        this.width = width;
        this.startTime = startTime;
        this.endTime = endTime;
        this.imageCount = imageCount;
        // Replacing null with an empty array lets getThumbNail call get without a null check.
        this.thumbnails = thumbnails != null ? thumbnails : new SparseArray<>();
    }

    @SuppressWarnings("unchecked")
    private ParcelableStreamFilmStrip(Parcel in) {
        // cacheStrategy travels as its int value; writeToParcel writes -1 when it is null.
        cacheStrategy = CacheStrategyType.valueOf(in.readInt());
        height = (Integer) in.readValue(Integer.class.getClassLoader());
        width = (Integer) in.readValue(Integer.class.getClassLoader());
        startTime = in.readLong();
        endTime = in.readLong();
        imageCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // The double cast turns the raw SparseArray from readSparseArray into a typed one. A null
        // read is replaced with an empty array, matching the public constructor.
        SparseArray<Bitmap> read = (SparseArray<Bitmap>) (SparseArray<?>) in.readSparseArray(Bitmap.class.getClassLoader());
        thumbnails = read != null ? read : new SparseArray<>();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, because the Parcel
        // carries no names.
        dest.writeInt(cacheStrategy != null ? cacheStrategy.getValue() : -1);
        dest.writeValue(height);
        dest.writeValue(width);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeValue(imageCount);
        @SuppressWarnings("unchecked")
        SparseArray<Object> values = (SparseArray<Object>) (SparseArray<?>) thumbnails;
        // Each stored Bitmap is written through writeValue as a Parcelable, keyed by its index.
        dest.writeSparseArray(values);
    }

    @Override
    public int describeContents() {
        return 0;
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
    public Integer getImageCount() {
        return imageCount;
    }

    @Override
    public Long getStartTime() {
        return startTime;
    }

    @Override
    public Long getEndTime() {
        return endTime;
    }

    @Override
    public CacheStrategyType getCacheStrategy() {
        return cacheStrategy;
    }

    /**
     * The thumbnail shown at the given position (seconds): positions before the strip give the
     * first, positions after it the last. Null when there is no image for that index.
     */
    @Override
    @Nullable
    public Bitmap getThumbNail(Context context, int duration) {
        int index = thumbnailIndex(duration);
        if (index < 0) return null;
        // With Disk, the in-memory array is ignored and the file for the index is decoded on every
        // call. A missing file, or one that BitmapFactory cannot decode, gives null.
        if (cacheStrategy == CacheStrategyType.Disk) {
            File file = new File(context.getFilesDir().getAbsolutePath() + "/mpf/filmstrip", "mpf.filmstrip." + index);
            return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
        }
        // SparseArray.get returns null when no bitmap was stored under this index.
        return thumbnails.get(index);
    }

    /**
     * Scales the offset from startTime by imageCount over the span, in long arithmetic, then
     * clamps to the valid range. Example with startTime 0, endTime 100, imageCount 10: position 35
     * gives 35*10/100 = 3; position 150 gives 15, clamped to 9; position -10 gives -1, clamped to
     * 0. A span of zero or less gives 0, and a missing or non-positive imageCount gives -1.
     */
    int thumbnailIndex(long positionSeconds) {
        if (imageCount == null || imageCount <= 0) return -1;
        long span = endTime - startTime;
        if (span <= 0) return 0;
        long index = (positionSeconds - startTime) * imageCount / span;
        return (int) Math.max(0, Math.min(imageCount - 1, index));
    }

    @Override
    public String toJson() {
        // Builds a new Gson on each call. Static fields such as CREATOR and the transient
        // thumbnails are left out of the output.
        return new Gson().toJson(this);
    }
}
