/*
 * Holds per-release values from JSON together with viewing progress: a bookmark position in
 * seconds, a percent watched and a last-viewed time. All of these are parcelled in a fixed order.
 * lastViewed crosses the Parcel as epoch milliseconds, with 0 standing for no value.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ReleaseType implements Parcelable {
    @SerializedName("contentAdType")
    String contentAdType;
    @SerializedName("language")
    String language;
    @SerializedName("aspectRatio")
    String aspectRatio;

    /**
     * bookmarkSeconds, percentWatched and lastViewed have no SerializedName, so Gson maps them
     * from keys that match their field names.
     */
    long bookmarkSeconds;
    int percentWatched;

    Date lastViewed;

    protected ReleaseType(Parcel in) {
        contentAdType = in.readString();
        language = in.readString();
        aspectRatio = in.readString();
        bookmarkSeconds = in.readLong();
        percentWatched = in.readInt();
        // The Date arrives as epoch milliseconds; 0 or any negative value leaves lastViewed null,
        // so a Date at or before the epoch comes back as null.
        long lastViewedTime = in.readLong();
        if (lastViewedTime > 0) {
            lastViewed = new Date(lastViewedTime);
        }
    }

    public String getContentAdType() {
        return contentAdType;
    }

    public String getLanguage() {
        return language;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public long getBookmarkSeconds() {
        return bookmarkSeconds;
    }

    public int getPercentWatched() {
        return percentWatched;
    }

    public Date getLastViewed() {
        return lastViewed;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(contentAdType);
        dest.writeString(language);
        dest.writeString(aspectRatio);
        dest.writeLong(bookmarkSeconds);
        dest.writeInt(percentWatched);
        // Writes 0 for a null Date, which is the marker the Parcel constructor turns back into
        // null.
        dest.writeLong(lastViewed != null ? lastViewed.getTime() : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReleaseType> CREATOR = new Creator<ReleaseType>() {
        @Override
        public ReleaseType createFromParcel(Parcel in) {
            return new ReleaseType(in);
        }

        @Override
        public ReleaseType[] newArray(int size) {
            return new ReleaseType[size];
        }
    };

    public ReleaseType() {
    }

    @Override
    public String toString() {
        // Shows only the three JSON string fields, not the bookmark, percent or last-viewed
        // values.
        return "ReleaseType{" +
               "contentAdType='" + contentAdType + '\'' +
               ", language='" + language + '\'' +
               ", aspectRatio='" + aspectRatio + '\'' +
               '}';
    }
}
