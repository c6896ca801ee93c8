/*
 * Holds the values that are sent to a cast receiver. Three of them are fixed when the object is
 * made (heartbeat opt-out, publisher id and the first privacy string). All the others change
 * through setters. Builder.create sets only those three; every other field starts as null, 0.0 or
 * an empty string until its setter runs. The Parcel constructor and writeToParcel share one field
 * order: the three constructor values first, then the rest. A new field has to go in at the same
 * place in both.
 */
package com.valroto.android.video.player.api.cast.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the cast loaders tell the cast receiver about the viewer and the page: the ad ids and
 * privacy string, the sign-in (token, profile, TV provider and entitlements), the position, the
 * analytics page and the cast source. Made with the Builder; the app keeps the mutable values in
 * step as they change. Parcelable so that the cast loaders holding it can travel in a Bundle: a
 * parcelled copy holds the values of the moment it was written.
 */
public class ReceiverConfiguration implements Parcelable {
    /**
     * heartbeatOptOut and publisherId are final. They are set only by the Builder or by reading a
     * parcel, and no setter changes them.
     */
    private final boolean heartbeatOptOut;
    @Nullable private final String publisherId;
    /**
     * The Builder gives privacy its first value, and setPrivacy can replace it later.
     */
    @Nullable private String privacy;
    @Nullable private String googleAdvertisingId;
    @Nullable private String jwtAccessToken;
    /**
     * A position that was never set reads as 0.0, 0.0.
     */
    private double latitude;
    private double longitude;
    @Nullable private String adDebugParameter;
    @Nullable private String profileId;
    @Nullable private String mvpdId;
    /**
     * The setter stores the caller's list as given and the getter returns that same list. Changes
     * the caller makes to it later show up in this object.
     */
    @Nullable private List<String> networkEntitlementList;
    @Nullable private String videoCastSourceName;
    /**
     * pageName and pageType start as empty strings, not null. Their setters don't check for null,
     * and a null written to a parcel reads back as null.
     */
    private String pageName = "";
    private String pageType = "";

    /**
     * Only the Builder and the Parcel constructor call this.
     */
    private ReceiverConfiguration(boolean heartbeatOptOut, @Nullable String publisherId, @Nullable String privacy) {
        this.heartbeatOptOut = heartbeatOptOut;
        this.publisherId = publisherId;
        this.privacy = privacy;
    }

    public boolean getHeartbeatOptOut() { return heartbeatOptOut; }

    @Nullable
    public String getPublisherId() { return publisherId; }

    @Nullable
    public String getPrivacy() { return privacy; }

    public void setPrivacy(@Nullable String privacy) { this.privacy = privacy; }

    @Nullable
    public String getGoogleAdvertisingId() { return googleAdvertisingId; }

    public void setGoogleAdvertisingId(@Nullable String googleAdvertisingId) { this.googleAdvertisingId = googleAdvertisingId; }

    @Nullable
    public String getJwtAccessToken() { return jwtAccessToken; }

    public void setJwtAccessToken(@Nullable String jwtAccessToken) { this.jwtAccessToken = jwtAccessToken; }

    public double getLatitude() { return latitude; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public double getLongitude() { return longitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    @Nullable
    public String getAdDebugParameter() { return adDebugParameter; }

    public void setAdDebugParameter(@Nullable String adDebugParameter) { this.adDebugParameter = adDebugParameter; }

    @Nullable
    public String getProfileId() { return profileId; }

    public void setProfileId(@Nullable String profileId) { this.profileId = profileId; }

    @Nullable
    public String getMvpdId() { return mvpdId; }

    public void setMvpdId(@Nullable String mvpdId) { this.mvpdId = mvpdId; }

    @Nullable
    public List<String> getNetworkEntitlementList() { return networkEntitlementList; }

    public void setNetworkEntitlementList(@Nullable List<String> networkEntitlementList) { this.networkEntitlementList = networkEntitlementList; }

    @Nullable
    public String getVideoCastSourceName() { return videoCastSourceName; }

    public void setVideoCastSourceName(@Nullable String videoCastSourceName) { this.videoCastSourceName = videoCastSourceName; }

    public String getPageName() { return pageName; }

    public void setPageName(String pageName) { this.pageName = pageName; }

    public String getPageType() { return pageType; }

    public void setPageType(String pageType) { this.pageType = pageType; }

    protected ReceiverConfiguration(Parcel in) {
        // Reads the first three values in the order writeToParcel writes them. Any nonzero byte
        // counts as true, which matches the 1 or 0 that is written.
        this(in.readByte() != 0, in.readString(), in.readString());
        googleAdvertisingId = in.readString();
        jwtAccessToken = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        adDebugParameter = in.readString();
        profileId = in.readString();
        mvpdId = in.readString();
        // A list written as null comes back as null, and an empty list comes back empty.
        networkEntitlementList = in.createStringArrayList();
        videoCastSourceName = in.readString();
        pageName = in.readString();
        pageType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout that the Parcel constructor reads back. If one side
        // changes without the other, every later read is shifted.
        dest.writeByte((byte) (heartbeatOptOut ? 1 : 0));
        dest.writeString(publisherId);
        dest.writeString(privacy);
        dest.writeString(googleAdvertisingId);
        dest.writeString(jwtAccessToken);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(adDebugParameter);
        dest.writeString(profileId);
        dest.writeString(mvpdId);
        // The list is copied into an ArrayList before it is written. A null list is written as
        // null, so the reader gets null back.
        dest.writeStringList(networkEntitlementList == null ? null : new ArrayList<>(networkEntitlementList));
        dest.writeString(videoCastSourceName);
        dest.writeString(pageName);
        dest.writeString(pageType);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    /**
     * createFromParcel rebuilds the object through the Parcel constructor. newArray only makes the
     * empty typed array that Parcel asks for.
     */
    public static final Creator<ReceiverConfiguration> CREATOR = new Creator<ReceiverConfiguration>() {
        @Override
        public ReceiverConfiguration createFromParcel(Parcel in) {
            return new ReceiverConfiguration(in);
        }

        @Override
        public ReceiverConfiguration[] newArray(int size) {
            return new ReceiverConfiguration[size];
        }
    };

    /**
     * Covers only the three final values, which default to false, null and null when their setters
     * aren't called. Each setter returns the builder so calls can be chained.
     */
    public static class Builder {
        private boolean heartbeatOptOut;
        @Nullable private String publisherId;
        @Nullable private String privacy;

        public Builder setHeartbeatOptOut(boolean heartbeatOptOut) {
            this.heartbeatOptOut = heartbeatOptOut;
            return this;
        }

        public Builder setPublisherId(@Nullable String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public Builder setPrivacy(@Nullable String privacy) {
            this.privacy = privacy;
            return this;
        }

        /**
         * Each call returns a new instance with the builder's current three values and every other
         * field at its default. Later changes to the builder don't reach instances already
         * created.
         */
        public ReceiverConfiguration create() {
            return new ReceiverConfiguration(heartbeatOptOut, publisherId, privacy);
        }
    }
}
