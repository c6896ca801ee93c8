/*
 * Parcelable bundle of an aspect ratio, a height and a width, with four preset combinations.
 * writeToParcel flattens each enum to its numeric value. The Parcel constructor, reached through
 * CREATOR, maps those numbers back to constants with each enum's valueOf lookup, so both sides
 * must keep the same order: double, int, int.
 */
package com.valroto.android.video.player.api.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class FilmStripSpec implements Parcelable {
    /**
     * Each preset pairs a height and width of the same name; small, for example, is 140 wide by 79
     * high at ratio 1.77.
     */
    public static FilmStripSpec small = new FilmStripSpec(AspectRatio.sixteenByNine177, Height.small, Width.small);
    public static FilmStripSpec medium = new FilmStripSpec(AspectRatio.sixteenByNine178, Height.medium, Width.medium);
    public static FilmStripSpec large = new FilmStripSpec(AspectRatio.sixteenByNine178, Height.large, Width.large);
    public static FilmStripSpec xLarge = new FilmStripSpec(AspectRatio.sixteenByTen, Height.xLarge, Width.xLarge);

    public final AspectRatio aspectRatio;
    public final Height height;
    public final Width width;

    public FilmStripSpec(AspectRatio aspectRatio, Height height, Width width) {
        this.aspectRatio = aspectRatio;
        this.height = height;
        this.width = width;
    }

    /**
     * A number that matches no constant reads back as a null field rather than failing.
     */
    private FilmStripSpec(Parcel in) {
        this.aspectRatio = AspectRatio.valueOf(in.readDouble());
        this.height = Height.valueOf(in.readInt());
        this.width = Width.valueOf(in.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeDouble(this.aspectRatio.getValue());
        dest.writeInt(this.height.getValue());
        dest.writeInt(this.width.getValue());
    }

    public static final Creator<FilmStripSpec> CREATOR = new Creator<FilmStripSpec>() {
        @Override
        public FilmStripSpec createFromParcel(Parcel in) {
            return new FilmStripSpec(in);
        }

        @Override
        public FilmStripSpec[] newArray(int size) {
            return new FilmStripSpec[size];
        }
    };
}
