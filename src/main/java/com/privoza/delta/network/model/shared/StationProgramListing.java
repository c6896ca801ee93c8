/*
 * Holds one program entry from a station schedule as parsed from JSON: ids, titles, timing
 * strings, flags, optional Images and a series Relationship. It carries these across Android
 * components as a Parcelable. Gson maps most fields by their names, and only "@type", "@id" and
 * "_isCustom" have explicit keys. writeToParcel and the Parcel constructor move every field except
 * customIds in one shared order, so customIds is null after unparcelling. getImages never returns
 * null.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privoza.delta.network.model.shared.item.Images;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class StationProgramListing implements Parcelable {

    /**
     * A long written with writeLong; it stays 0 when the JSON lacks the key.
     */
    long mpxId;
    int durationInSeconds;
    String endDate;

    @SerializedName("@type")
    String refType;

    /**
     * Not parcelled, so it is null on any instance rebuilt from a Parcel, even if the JSON had it.
     */
    Map<String, String> customIds;
    String description;
    String videoId;
    String video;
    String title;
    String showCode;
    int episodeNumber;
    String callSign;
    String network;
    /**
     * Gson maps this from a key spelled exactly "uID" under its default naming.
     */
    String uID;
    boolean approved;
    String dateCreated;
    String secondaryTitle;
    int season;

    @SerializedName("@id")
    String refId;

    String id;
    boolean locked;
    String programType;

    /**
     * Null when the JSON omits it; read it through getImages, which substitutes an empty object.
     */
    @Nullable
    Images images;

    String timeZone;
    String dateModified;
    String pubDate;
    String assetType;

    /**
     * The JSON key starts with an underscore and differs from the field name, so it is named
     * explicitly.
     */
    @SerializedName("_isCustom")
    boolean isCustom;

    Relationship partOfSeries;
    boolean requireAuth;
    String guid;
    String contentRating;
    String startDate;

    /**
     * Read order must mirror writeToParcel exactly, one value at a time. Booleans come back from
     * single bytes, where any nonzero value means true.
     */
    protected StationProgramListing(Parcel in) {
        mpxId = in.readLong();
        durationInSeconds = in.readInt();
        endDate = in.readString();
        refType = in.readString();
        description = in.readString();
        videoId = in.readString();
        video = in.readString();
        title = in.readString();
        showCode = in.readString();
        episodeNumber = in.readInt();
        callSign = in.readString();
        network = in.readString();
        uID = in.readString();
        approved = in.readByte() != 0;
        dateCreated = in.readString();
        secondaryTitle = in.readString();
        season = in.readInt();
        refId = in.readString();
        id = in.readString();
        locked = in.readByte() != 0;
        programType = in.readString();
        // Uses the Images class loader to find its CREATOR; if null was written, images comes back
        // null.
        images = in.readParcelable(Images.class.getClassLoader());
        timeZone = in.readString();
        dateModified = in.readString();
        pubDate = in.readString();
        assetType = in.readString();
        isCustom = in.readByte() != 0;
        // partOfSeries is read the same way, and a null written for it reads back as null.
        partOfSeries = in.readParcelable(Relationship.class.getClassLoader());
        requireAuth = in.readByte() != 0;
        guid = in.readString();
        contentRating = in.readString();
        startDate = in.readString();
    }

    public long getMpxId() {
        return mpxId;
    }

    public int getDurationInSeconds() {
        return durationInSeconds;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getRefType() {
        return refType;
    }

    public String getDescription() {
        return description;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideo() {
        return video;
    }

    public String getTitle() {
        return title;
    }

    public String getShowCode() {
        return showCode;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public String getCallSign() {
        return callSign;
    }

    public String getNetwork() {
        return network;
    }

    public String getUID() {
        return uID;
    }

    public boolean getApproved() {
        return approved;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getSecondaryTitle() {
        return secondaryTitle;
    }

    public int getSeason() {
        return season;
    }

    public String getRefId() {
        return refId;
    }

    public String getId() {
        return id;
    }

    public boolean getLocked() {
        return locked;
    }

    public String getProgramType() {
        return programType;
    }

    /**
     * When no Images is set, returns a new empty one on each call without storing it. Changes made
     * to that fallback are lost, and two calls give two different objects.
     */
    @NonNull
    public Images getImages() {
        Images images = this.images;
        if (images != null) {
            return images;
        } else {
            return new Images();
        }
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getDateModified() {
        return dateModified;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getAssetType() {
        return assetType;
    }

    public boolean getIsCustom() {
        return isCustom;
    }

    public Relationship getPartOfSeries() {
        return partOfSeries;
    }

    public boolean getRequireAuth() {
        return requireAuth;
    }

    public String getGuid() {
        return guid;
    }

    public String getContentRating() {
        return contentRating;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * Returns the map itself, or null, with no empty fallback.
     */
    public Map<String, String> getCustomIds() {
        return customIds;
    }

    /**
     * This field order defines the Parcel layout the constructor reads; customIds is deliberately
     * absent from both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mpxId);
        dest.writeInt(durationInSeconds);
        dest.writeString(endDate);
        dest.writeString(refType);
        dest.writeString(description);
        dest.writeString(videoId);
        dest.writeString(video);
        dest.writeString(title);
        dest.writeString(showCode);
        dest.writeInt(episodeNumber);
        dest.writeString(callSign);
        dest.writeString(network);
        dest.writeString(uID);
        dest.writeByte((byte) (approved ? 1 : 0));
        dest.writeString(dateCreated);
        dest.writeString(secondaryTitle);
        dest.writeInt(season);
        dest.writeString(refId);
        dest.writeString(id);
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeString(programType);
        // writeParcelable writes a null marker when images is null, so the reader gets null back,
        // not an empty Images.
        dest.writeParcelable(images, flags);
        dest.writeString(timeZone);
        dest.writeString(dateModified);
        dest.writeString(pubDate);
        dest.writeString(assetType);
        dest.writeByte((byte) (isCustom ? 1 : 0));
        dest.writeParcelable(partOfSeries, flags);
        dest.writeByte((byte) (requireAuth ? 1 : 0));
        dest.writeString(guid);
        dest.writeString(contentRating);
        dest.writeString(startDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StationProgramListing> CREATOR = new Creator<StationProgramListing>() {
        @Override
        public StationProgramListing createFromParcel(Parcel in) {
            return new StationProgramListing(in);
        }

        @Override
        public StationProgramListing[] newArray(int size) {
            return new StationProgramListing[size];
        }
    };
}
