/*
 * Describes one release of a document by format, URL, width, height and aspect ratio. It carries
 * these values across a Parcel.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DocumentReleases implements Parcelable {

    @SerializedName("format")
    private String format;

    @SerializedName("url")
    private String url;

    /**
     * Width, height and aspectRatio are stored separately, and nothing here derives the ratio from
     * the other two. All three start at 0.
     */
    private int width;

    private int height;

    private float aspectRatio;

    public DocumentReleases() {

    }

    /**
     * Reads two strings, two ints, then a float, matching writeToParcel. Any mismatch in this
     * order would misread every later value.
     */
    protected DocumentReleases(Parcel in) {
        format = in.readString();
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
        aspectRatio = in.readFloat();
    }

    public String getFormat() {
        return format;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(format);
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeFloat(aspectRatio);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DocumentReleases> CREATOR = new Creator<DocumentReleases>() {
        @Override
        public DocumentReleases createFromParcel(Parcel in) {
            return new DocumentReleases(in);
        }

        @Override
        public DocumentReleases[] newArray(int size) {
            return new DocumentReleases[size];
        }
    };
}
