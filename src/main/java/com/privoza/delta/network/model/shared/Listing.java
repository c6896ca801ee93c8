/*
 * Holds one delivery listing parsed from JSON through Gson's key mappings, and carries it between
 * Android components as a Parcelable. Gson creates the object with the no-argument constructor and
 * sets the fields directly, and the getters only read them back. writeToParcel and the Parcel
 * constructor move the same twelve values in one fixed order. Nothing is checked on the way in, so
 * a key missing from the JSON leaves its String field null and each int field 0.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Listing implements Parcelable {
    @SerializedName("format")
    String format;

    @SerializedName("aspectRatio")
    String aspectRatio;

    @SerializedName("language")
    String language;

    @SerializedName("url")
    String url;

    @SerializedName("stationId")
    String stationId;

    @SerializedName("timeZone")
    String timeZone;

    @SerializedName("adType")
    String adType;

    /**
     * Stays 0 when the key is absent, so a real 0 and a missing value look the same to callers of
     * getAvailable.
     */
    @SerializedName("available")
    int available;

    @SerializedName("expires")
    int expires;

    @SerializedName("startDate")
    String startDate;

    @SerializedName("endDate")
    String endDate;

    @SerializedName("releaseType")
    String releaseType;

    /**
     * Reads in exactly the order writeToParcel writes, because a Parcel stores no field names;
     * adding, removing or reordering a field in one method without the other shifts every later
     * value into the wrong field.
     */
    protected Listing(Parcel in) {
        format = in.readString();
        aspectRatio = in.readString();
        language = in.readString();
        url = in.readString();
        stationId = in.readString();
        timeZone = in.readString();
        adType = in.readString();
        available = in.readInt();
        expires = in.readInt();
        startDate = in.readString();
        endDate = in.readString();
        releaseType = in.readString();
    }

    public String getFormat() {
        return format;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public String getLanguage() {
        return language;
    }

    public String getUrl() {
        return url;
    }

    public String getStationId() {
        return stationId;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getAdType() {
        return adType;
    }

    public int getAvailable() {
        return available;
    }

    public int getExpires() {
        return expires;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getReleaseType() {
        return releaseType;
    }

    /**
     * The flags argument is not needed here since every value is a String or int; writeString
     * accepts null and readString returns it, so null fields survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(format);
        dest.writeString(aspectRatio);
        dest.writeString(language);
        dest.writeString(url);
        dest.writeString(stationId);
        dest.writeString(timeZone);
        dest.writeString(adType);
        dest.writeInt(available);
        dest.writeInt(expires);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(releaseType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel; newArray only allocates
     * an array of the given size whose slots are all null.
     */
    public static final Creator<Listing> CREATOR = new Creator<Listing>() {
        @Override
        public Listing createFromParcel(Parcel in) {
            return new Listing(in);
        }

        @Override
        public Listing[] newArray(int size) {
            return new Listing[size];
        }
    };

    /**
     * Lets Gson build the object before it fills the fields by reflection.
     */
    public Listing() {
    }
}
