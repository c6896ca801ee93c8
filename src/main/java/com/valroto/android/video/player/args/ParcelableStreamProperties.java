/*
 * Holds a flat record of playback and reporting settings for one video stream and carries it
 * between components in two wire forms: an Android Parcel and Java object serialization. Instances
 * come from the Builder, from the all-arguments constructor, or by copying another
 * StreamProperties through its getters. writeToParcel and the private Parcel constructor walk the
 * fields in one fixed order, and so do writeObject and readObject, so each pair must be changed
 * together. The free-form additionalFields map travels with neither wire form and is left out of
 * equals and hashCode, which compare every other field.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * A value holder whose fields are set once at construction, except audioOnly, isContinuous and
 * pageCollectionTitle, which have public setters. The same field set is read by the getters,
 * flattened by writeToParcel and writeObject, restored by the Parcel constructor and readObject,
 * and compared by equals and hashCode.
 */
public class ParcelableStreamProperties implements StreamProperties, Parcelable, Serializable {
    /**
     * Fixed stream version id; Java serialization checks it on read, so changing it makes streams
     * written before the change fail to load with an InvalidClassException.
     */
    private static final long serialVersionUID = -8011090095292047477L;

    /**
     * Extra key/value data. It is stored and returned as given, but neither writeToParcel nor
     * writeObject writes it, so any copy rebuilt from a Parcel or a stream has it null; equals and
     * hashCode also ignore it.
     */
    @Nullable
    private Map<String, Object> additionalFields;

    /**
     * Boxed so that "not set" can be null. Through a Parcel a null becomes 0L, while Java
     * serialization keeps the null.
     */
    @Nullable
    private Long maxVideoBitrate;

    @Nullable
    private String mvpd;
    @Nullable
    private String platform;
    @Nullable
    private String appName;
    @Nullable
    private String hdrSupport;
    @Nullable
    private String affWin;
    @Nullable
    private String localStation;
    @Nullable
    private String maxVideoResolution;
    @Nullable
    private String mediaSourceDaiConfiguration;
    @Nullable
    private String pageCollectionTitle;
    @Nullable
    private String brand;
    @Nullable
    private String cdn;
    @Nullable
    private String drm;
    @Nullable
    private String freewheelId;
    @Nullable
    private String show;
    @Nullable
    private String region;
    @Nullable
    private String uID;
    @Nullable
    private String contentId;
    @Nullable
    private String viewerId;
    @Nullable
    private String assetName;
    @Nullable
    private String network;
    @Nullable
    private String nielsenSubBrand;
    @Nullable
    private String contentType;
    @Nullable
    private String freewheelSiteSection;
    @Nullable
    private String nielsenClientId;
    @Nullable
    private String muxViewerUserId;
    @Nullable
    private String muxSubPropertyId;
    @Nullable
    private String muxVideoCdn;
    @Nullable
    private String muxVideoSeries;
    @Nullable
    private String muxVideoTitle;
    @Nullable
    private String muxVideoStreamType;
    @Nullable
    private String muxExperimentName;
    @Nullable
    private String muxPlayerName;
    /**
     * Boxed like maxVideoBitrate and treated the same way: a null turns into 0 through a Parcel
     * and stays null through Java serialization.
     */
    @Nullable
    private Integer maxVideoFramerate;
    /**
     * Returned by getAdGracePeriodSecs and set by the Builder's setAdGracePeriodInSeconds; 0 when
     * never set.
     */
    private int adGracePeriodInSeconds;
    private boolean authRequired;
    private boolean isMvpdAuthenticated;
    private boolean isProfileAuthenticated;
    private boolean isLive;

    /**
     * One of the three fields that stay mutable after construction, through setAudioOnly.
     */
    private boolean audioOnly;
    private boolean isContinuous;
    private boolean isOffLine;
    /**
     * Plain long, so there is no "unset" state apart from the default 0; it is written as a raw
     * long in both wire forms.
     */
    private long previewPassExpirationTime;

    /**
     * Returns the stored map reference itself, so changes the caller makes to it show up in this
     * object; it is null after a Parcel or serialization round trip.
     */
    @Override
    @Nullable
    public Map<String, Object> getAdditionalFields() {
        return additionalFields;
    }

    /**
     * Reads the adGracePeriodInSeconds field; the getter and the field use different names.
     */
    @Override
    public int getAdGracePeriodSecs() {
        return adGracePeriodInSeconds;
    }

    @Override
    public @Nullable String getAffWin() {
        return affWin;
    }

    @Override
    public @Nullable String getAppName() {
        return appName;
    }

    @Override
    public @Nullable String getAssetName() {
        return assetName;
    }

    @Override
    public boolean getAudioOnly() {
        return audioOnly;
    }

    @Override
    public boolean getAuthRequired() {
        return authRequired;
    }

    @Override
    public @Nullable String getRegion() {
        return region;
    }

    @Override
    public @Nullable String getBrand() {
        return brand;
    }

    @Override
    public @Nullable String getCDN() {
        return cdn;
    }

    @Override
    public @Nullable String getContentId() {
        return contentId;
    }

    @Override
    public @Nullable String getContentType() {
        return contentType;
    }

    @Override
    public @Nullable String getDRM() {
        return drm;
    }

    @Override
    public @Nullable String getFreewheelId() {
        return freewheelId;
    }

    @Override
    public @Nullable String getFreewheelSiteSection() {
        return freewheelSiteSection;
    }

    @Override
    public @Nullable String getHdrSupport() {
        return hdrSupport;
    }

    @Override
    public boolean getIsContinuous() {
        return isContinuous;
    }

    @Override
    public boolean getIsLive() {
        return isLive;
    }

    @Override
    public boolean getIsMvpdAuthenticated() {
        return isMvpdAuthenticated;
    }

    /**
     * Backed by the field isOffLine, whose spelling differs from the getter name.
     */
    @Override
    public boolean getIsOffline() {
        return isOffLine;
    }

    @Override
    public boolean getIsProfileAuthenticated() {
        return isProfileAuthenticated;
    }

    @Override
    public @Nullable String getLocalStation() {
        return localStation;
    }

    /**
     * Null only when the value was never given or the object came through Java serialization;
     * after a Parcel round trip an unset bitrate reads back as 0L.
     */
    @Override
    public @Nullable Long getMaxVideoBitrate() {
        return maxVideoBitrate;
    }

    @Override
    public @Nullable Integer getMaxVideoFramerate() {
        return maxVideoFramerate;
    }

    @Override
    public @Nullable String getMaxVideoResolution() {
        return maxVideoResolution;
    }

    @Override
    public @Nullable String getMediaSourceDaiConfiguration() {
        return mediaSourceDaiConfiguration;
    }

    @Override
    public @Nullable String getMuxExperimentName() {
        return muxExperimentName;
    }

    @Override
    public @Nullable String getMuxPlayerName() {
        return muxPlayerName;
    }

    @Override
    public @Nullable String getMuxSubPropertyId() {
        return muxSubPropertyId;
    }

    @Override
    public @Nullable String getMuxVideoCdn() {
        return muxVideoCdn;
    }

    @Override
    public @Nullable String getMuxVideoSeries() {
        return muxVideoSeries;
    }

    @Override
    public @Nullable String getMuxVideoStreamType() {
        return muxVideoStreamType;
    }

    @Override
    public @Nullable String getMuxVideoTitle() {
        return muxVideoTitle;
    }

    @Override
    public @Nullable String getMuxViewerUserId() {
        return muxViewerUserId;
    }

    @Override
    public @Nullable String getMvpd() {
        return mvpd;
    }

    @Override
    public @Nullable String getNetwork() {
        return network;
    }

    @Override
    public @Nullable String getNielsenClientId() {
        return nielsenClientId;
    }

    @Override
    public @Nullable String getNielsenSubBrand() {
        return nielsenSubBrand;
    }

    @Override
    public @Nullable String getPageCollectionTitle() {
        return pageCollectionTitle;
    }

    @Override
    public @Nullable String getPlatform() {
        return platform;
    }

    @Override
    public long getPreviewPassExpirationTime() {
        return previewPassExpirationTime;
    }

    @Override
    public @Nullable String getShow() {
        return show;
    }

    @Override
    public @Nullable String getUID() {
        return uID;
    }

    @Override
    public @Nullable String getViewerId() {
        return viewerId;
    }

    /**
     * Changing this after the object is put in a hash-based collection changes its hashCode, so
     * the entry can no longer be found under it.
     */
    @Override
    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    /**
     * Like setAudioOnly, this mutates a field that takes part in equals and hashCode.
     */
    @Override
    public void setIsContinuous(boolean isContinuous) {
        this.isContinuous = isContinuous;
    }

    /**
     * Also changes equality and hash; passing null stores null, which writeString and writeObject
     * both carry as null.
     */
    @Override
    public void setPageCollectionTitle(@Nullable String pageCollectionTitle) {
        this.pageCollectionTitle = pageCollectionTitle;
    }

    /**
     * Returns 0 because nothing written into the Parcel is a file descriptor, which is what the
     * Parcelable contract uses this flag for.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens every field except additionalFields into the Parcel in one fixed order, which the
     * private Parcel constructor replays read for read; adding or moving a write without the
     * matching read shifts every later value. Booleans go out as one byte each, and the boxed
     * numbers as primitives.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // A Parcel keeps no field names, only a sequence of values, so this first int must also be
        // the first value the constructor reads.
        dest.writeInt(adGracePeriodInSeconds);
        dest.writeString(affWin);
        dest.writeString(appName);
        dest.writeString(assetName);
        // Each boolean is one byte, 1 for true and 0 for false; the reader treats only 1 as true.
        dest.writeByte((byte) (audioOnly ? 1 : 0));
        dest.writeByte((byte) (authRequired ? 1 : 0));

        // writeString keeps null, so unset strings come back as null.
        dest.writeString(region);
        dest.writeString(brand);
        dest.writeString(cdn);
        dest.writeString(contentId);
        dest.writeString(contentType);
        dest.writeString(drm);
        dest.writeString(freewheelId);
        dest.writeString(freewheelSiteSection);
        dest.writeString(hdrSupport);

        // These five flags are written back to back and must be read back in this same sequence.
        dest.writeByte((byte) (isContinuous ? 1 : 0));
        dest.writeByte((byte) (isLive ? 1 : 0));
        dest.writeByte((byte) (isMvpdAuthenticated ? 1 : 0));
        dest.writeByte((byte) (isOffLine ? 1 : 0));
        dest.writeByte((byte) (isProfileAuthenticated ? 1 : 0));

        dest.writeString(localStation);

        // A Parcel has no null for primitives, so a null bitrate is written as 0L and a null
        // framerate as 0. For example, bitrate null and framerate 30 are written as 0L and 30, and
        // the rebuilt object returns 0L and 30.
        dest.writeLong(maxVideoBitrate != null ? maxVideoBitrate : 0L);
        dest.writeInt(maxVideoFramerate != null ? maxVideoFramerate : 0);
        dest.writeString(maxVideoResolution);

        dest.writeString(mediaSourceDaiConfiguration);
        dest.writeString(muxExperimentName);
        dest.writeString(muxPlayerName);
        dest.writeString(muxSubPropertyId);
        dest.writeString(muxVideoCdn);
        dest.writeString(muxVideoSeries);
        dest.writeString(muxVideoStreamType);
        dest.writeString(muxVideoTitle);
        dest.writeString(muxViewerUserId);

        dest.writeString(mvpd);
        dest.writeString(network);
        dest.writeString(nielsenClientId);
        dest.writeString(nielsenSubBrand);
        dest.writeString(pageCollectionTitle);
        dest.writeString(platform);

        // Written as a raw long, so its full range survives unchanged.
        dest.writeLong(previewPassExpirationTime);

        dest.writeString(show);
        dest.writeString(uID);
        dest.writeString(viewerId);
    }

    /**
     * Android finds this field by its name CREATOR when it rebuilds the object from a Parcel,
     * which is why no code here refers to it and the unused warning is turned off.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ParcelableStreamProperties> CREATOR = new Parcelable.Creator<ParcelableStreamProperties>() {
        // Hands the Parcel to the private constructor, which reads the values back in write order.
        public ParcelableStreamProperties createFromParcel(Parcel in) {
            return new ParcelableStreamProperties(in);
        }

        // Returns an array of the given size filled with nulls, used when a Parcel holds an array
        // of these objects.
        public ParcelableStreamProperties[] newArray(int size) {
            return new ParcelableStreamProperties[size];
        }
    };

    /**
     * Only reached through CREATOR. It reads values in exactly the order writeToParcel wrote them,
     * and additionalFields is never read, so it stays null.
     */
    private ParcelableStreamProperties(Parcel in) {
        adGracePeriodInSeconds = in.readInt();
        affWin = in.readString();
        appName = in.readString();
        assetName = in.readString();
        // Any byte other than 1 reads as false, so only the 1 written for true restores true.
        audioOnly = in.readByte() == 1;
        authRequired = in.readByte() == 1;

        region = in.readString();
        brand = in.readString();
        cdn = in.readString();
        contentId = in.readString();
        contentType = in.readString();
        drm = in.readString();
        freewheelId = in.readString();
        freewheelSiteSection = in.readString();
        hdrSupport = in.readString();

        isContinuous = in.readByte() == 1;
        isLive = in.readByte() == 1;
        isMvpdAuthenticated = in.readByte() == 1;
        isOffLine = in.readByte() == 1;
        isProfileAuthenticated = in.readByte() == 1;

        localStation = in.readString();
        // Autoboxing turns the raw long into a non-null Long, so a bitrate that was null before
        // parceling is now 0L.
        maxVideoBitrate = in.readLong();
        // Same for the framerate: a null written as 0 comes back as the Integer 0.
        maxVideoFramerate = in.readInt();
        maxVideoResolution = in.readString();

        mediaSourceDaiConfiguration = in.readString();
        muxExperimentName = in.readString();
        muxPlayerName = in.readString();
        muxSubPropertyId = in.readString();
        muxVideoCdn = in.readString();
        muxVideoSeries = in.readString();
        muxVideoStreamType = in.readString();
        muxVideoTitle = in.readString();
        muxViewerUserId = in.readString();

        mvpd = in.readString();
        network = in.readString();
        nielsenClientId = in.readString();
        nielsenSubBrand = in.readString();
        pageCollectionTitle = in.readString();
        platform = in.readString();

        // Must sit between platform and show, matching the place of writeLong in writeToParcel.
        previewPassExpirationTime = in.readLong();

        show = in.readString();
        uID = in.readString();
        viewerId = in.readString();
    }

    /**
     * Restores the fields from the stream written by writeObject, reading one value per field in
     * that method's order. A slot holding a different type than the cast expects throws
     * ClassCastException, and a reordered read puts values into the wrong fields.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        // The map is never written to the stream, so it is set to null to make the restored state
        // explicit.
        additionalFields = null;

        adGracePeriodInSeconds = in.readInt();
        affWin = (String) in.readObject();
        appName = (String) in.readObject();
        assetName = (String) in.readObject();
        // Booleans were written with writeBoolean and must be read with readBoolean; reading them
        // as objects would get the stream out of step.
        audioOnly = in.readBoolean();
        authRequired = in.readBoolean();

        // Strings were written as objects, so a null written for an unset string comes back as
        // null.
        region = (String) in.readObject();
        brand = (String) in.readObject();
        cdn = (String) in.readObject();
        contentId = (String) in.readObject();
        contentType = (String) in.readObject();
        drm = (String) in.readObject();
        freewheelId = (String) in.readObject();
        freewheelSiteSection = (String) in.readObject();
        hdrSupport = (String) in.readObject();

        isContinuous = in.readBoolean();
        isLive = in.readBoolean();
        isMvpdAuthenticated = in.readBoolean();
        isOffLine = in.readBoolean();
        isProfileAuthenticated = in.readBoolean();

        localStation = (String) in.readObject();
        // written with writeObject, so they are read back as objects
        maxVideoBitrate = (Long) in.readObject();
        maxVideoFramerate = (Integer) in.readObject();
        maxVideoResolution = (String) in.readObject();

        mediaSourceDaiConfiguration = (String) in.readObject();
        muxExperimentName = (String) in.readObject();
        muxPlayerName = (String) in.readObject();
        muxSubPropertyId = (String) in.readObject();
        muxVideoCdn = (String) in.readObject();
        muxVideoSeries = (String) in.readObject();
        muxVideoStreamType = (String) in.readObject();
        muxVideoTitle = (String) in.readObject();
        muxViewerUserId = (String) in.readObject();

        mvpd = (String) in.readObject();
        network = (String) in.readObject();
        nielsenClientId = (String) in.readObject();
        nielsenSubBrand = (String) in.readObject();
        pageCollectionTitle = (String) in.readObject();
        platform = (String) in.readObject();

        // The only primitive long in the stream; read with readLong to match writeLong.
        previewPassExpirationTime = in.readLong();

        show = (String) in.readObject();
        uID = (String) in.readObject();
        viewerId = (String) in.readObject();
    }

    /**
     * Writes the fields by hand in a fixed order instead of by default serialization, leaving out
     * additionalFields. readObject must read the same values with matching read calls in the same
     * order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The int and the booleans are written as primitives, while strings and the boxed numbers
        // go through writeObject.
        out.writeInt(adGracePeriodInSeconds);
        out.writeObject(affWin);
        out.writeObject(appName);
        out.writeObject(assetName);
        out.writeBoolean(audioOnly);
        out.writeBoolean(authRequired);

        out.writeObject(region);
        out.writeObject(brand);
        out.writeObject(cdn);
        out.writeObject(contentId);
        out.writeObject(contentType);
        out.writeObject(drm);
        out.writeObject(freewheelId);
        out.writeObject(freewheelSiteSection);
        out.writeObject(hdrSupport);

        out.writeBoolean(isContinuous);
        out.writeBoolean(isLive);
        out.writeBoolean(isMvpdAuthenticated);
        out.writeBoolean(isOffLine);
        out.writeBoolean(isProfileAuthenticated);

        out.writeObject(localStation);
        // Written as objects, so a null bitrate or framerate stays null here, where writeToParcel
        // turns it into 0.
        out.writeObject(maxVideoBitrate);
        out.writeObject(maxVideoFramerate);
        out.writeObject(maxVideoResolution);

        out.writeObject(mediaSourceDaiConfiguration);
        out.writeObject(muxExperimentName);
        out.writeObject(muxPlayerName);
        out.writeObject(muxSubPropertyId);
        out.writeObject(muxVideoCdn);
        out.writeObject(muxVideoSeries);
        out.writeObject(muxVideoStreamType);
        out.writeObject(muxVideoTitle);
        out.writeObject(muxViewerUserId);

        out.writeObject(mvpd);
        out.writeObject(network);
        out.writeObject(nielsenClientId);
        out.writeObject(nielsenSubBrand);
        out.writeObject(pageCollectionTitle);
        out.writeObject(platform);

        // Written as a primitive long, the same as in writeToParcel, between platform and show.
        out.writeLong(previewPassExpirationTime);

        out.writeObject(show);
        out.writeObject(uID);
        out.writeObject(viewerId);
    }

    /**
     * Gathers values through chained setters that each return this builder, then passes them all
     * in build(). Fields never set stay null, 0 or false. build() can be called more than once;
     * each call makes a new instance from the builder's current values, and all of them share the
     * same additionalFields map reference.
     */
    public static class Builder {
        @Nullable
        private Map<String, Object> additionalFields;

        /**
         * Boxed, so that build() passes null when no bitrate was given.
         */
        @Nullable
        private Long maxVideoBitrate;

        @Nullable
        private Integer maxVideoFramerate;

        @Nullable
        private String mvpd;
        @Nullable
        private String platform;
        @Nullable
        private String appName;
        @Nullable
        private String hdrSupport;
        @Nullable
        private String affWin;
        @Nullable
        private String localStation;
        @Nullable
        private String maxVideoResolution;
        @Nullable
        private String mediaSourceDaiConfiguration;
        @Nullable
        private String pageCollectionTitle;
        @Nullable
        private String brand;
        @Nullable
        private String cdn;
        @Nullable
        private String drm;
        @Nullable
        private String freewheelId;
        @Nullable
        private String show;
        @Nullable
        private String region;
        @Nullable
        private String uID;
        @Nullable
        private String contentId;
        @Nullable
        private String viewerId;
        @Nullable
        private String assetName;
        @Nullable
        private String network;
        @Nullable
        private String nielsenSubBrand;
        @Nullable
        private String nielsenClientId;
        @Nullable
        private String contentType;
        @Nullable
        private String freewheelSiteSection;

        @Nullable
        private String muxExperimentName;

        @Nullable
        private String muxPlayerName;

        @Nullable
        private String muxViewerUserId;

        @Nullable
        private String muxSubPropertyId;

        @Nullable
        private String muxVideoCdn;

        @Nullable
        private String muxVideoSeries;

        @Nullable
        private String muxVideoTitle;

        @Nullable
        private String muxVideoStreamType;

        /**
         * Primitive builder fields default to 0 and false, and those defaults go into build()
         * unchanged.
         */
        private int adGracePeriodInSeconds;
        private boolean authRequired;
        private boolean isMvpdAuthenticated;
        private boolean isProfileAuthenticated;
        private boolean isLive;

        private boolean audioOnly;
        private boolean isContinuous;
        private boolean isOffLine;
        private long previewPassExpirationTime;

        /**
         * Stores the map reference as given; build() passes that same reference to the new
         * instance.
         */
        public Builder setAdditionalFields(@Nullable Map<String, Object> additionalFields) {
            this.additionalFields = additionalFields;
            return this;
        }

        public Builder setAdGracePeriodInSeconds(int adGracePeriodInSeconds) {
            this.adGracePeriodInSeconds = adGracePeriodInSeconds;
            return this;
        }

        public Builder setAffWin(@Nullable String affWin) {
            this.affWin = affWin;
            return this;
        }

        public Builder setAppName(@Nullable String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAssetName(@Nullable String assetName) {
            this.assetName = assetName;
            return this;
        }

        public Builder setAudioOnly(boolean audioOnly) {
            this.audioOnly = audioOnly;
            return this;
        }

        public Builder setAuthRequired(boolean authRequired) {
            this.authRequired = authRequired;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setBrand(@Nullable String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setCdn(@Nullable String cdn) {
            this.cdn = cdn;
            return this;
        }

        public Builder setContentId(@Nullable String contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder setContentType(@Nullable String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * Sets isContinuous; the setter drops the "is" prefix that the getter getIsContinuous
         * keeps.
         */
        public Builder setContinuous(boolean continuous) {
            isContinuous = continuous;
            return this;
        }

        public Builder setDRM(String drm) {
            this.drm = drm;
            return this;
        }

        public Builder setFreewheelId(@Nullable String freewheelId) {
            this.freewheelId = freewheelId;
            return this;
        }

        public Builder setFreewheelSiteSection(@Nullable String freewheelSiteSection) {
            this.freewheelSiteSection = freewheelSiteSection;
            return this;
        }

        public Builder setHdrSupport(@Nullable String hdrSupport) {
            this.hdrSupport = hdrSupport;
            return this;
        }

        /**
         * Sets isLive, which getIsLive returns.
         */
        public Builder setLive(boolean isLive) {
            this.isLive = isLive;
            return this;
        }

        public Builder setLocalStation(@Nullable String localStation) {
            this.localStation = localStation;
            return this;
        }

        public Builder setMaxVideoBitrate(@Nullable Long maxVideoBitrate) {
            this.maxVideoBitrate = maxVideoBitrate;
            return this;
        }

        public Builder setMaxVideoFramerate(@Nullable Integer maxVideoFramerate) {
            this.maxVideoFramerate = maxVideoFramerate;
            return this;
        }

        public Builder setMaxVideoResolution(@Nullable String maxVideoResolution) {
            this.maxVideoResolution = maxVideoResolution;
            return this;
        }

        public Builder setMediaSourceDaiConfiguration(@Nullable String mediaSourceDaiConfiguration) {
            this.mediaSourceDaiConfiguration = mediaSourceDaiConfiguration;
            return this;
        }

        public Builder setMuxExperimentName(@Nullable String muxExperimentName) {
            this.muxExperimentName = muxExperimentName;
            return this;
        }

        public Builder setMuxPlayerName(@Nullable String muxPlayerName) {
            this.muxPlayerName = muxPlayerName;
            return this;
        }

        public Builder setMuxSubPropertyId(@Nullable String muxSubPropertyId) {
            this.muxSubPropertyId = muxSubPropertyId;
            return this;
        }

        public Builder setMuxVideoCdn(@Nullable String muxVideoCdn) {
            this.muxVideoCdn = muxVideoCdn;
            return this;
        }

        public Builder setMuxVideoSeries(@Nullable String muxVideoSeries) {
            this.muxVideoSeries = muxVideoSeries;
            return this;
        }

        public Builder setMuxVideoStreamType(@Nullable String muxVideoStreamType) {
            this.muxVideoStreamType = muxVideoStreamType;
            return this;
        }

        public Builder setMuxVideoTitle(@Nullable String muxVideoTitle) {
            this.muxVideoTitle = muxVideoTitle;
            return this;
        }

        public Builder setMuxViewerUserId(@Nullable String muxViewerUserId) {
            this.muxViewerUserId = muxViewerUserId;
            return this;
        }

        public Builder setMvpd(@Nullable String mvpd) {
            this.mvpd = mvpd;
            return this;
        }

        /**
         * Sets isMvpdAuthenticated, which getIsMvpdAuthenticated returns.
         */
        public Builder setMvpdAuthenticated(boolean mvpdAuthenticated) {
            isMvpdAuthenticated = mvpdAuthenticated;
            return this;
        }

        public Builder setNielsenClientId(@Nullable String nielsenClientId) {
            this.nielsenClientId = nielsenClientId;
            return this;
        }

        public Builder setNielsenSubBrand(@Nullable String nielsenSubBrand) {
            this.nielsenSubBrand = nielsenSubBrand;
            return this;
        }

        public Builder setNetwork(@Nullable String network) {
            this.network = network;
            return this;
        }

        /**
         * Sets isOffLine, which getIsOffline returns.
         */
        public Builder setOffLine(boolean isOffLine) {
            this.isOffLine = isOffLine;
            return this;
        }

        public Builder setPageCollectionTitle(@Nullable String pageCollectionTitle) {
            this.pageCollectionTitle = pageCollectionTitle;
            return this;
        }

        public Builder setPlatform(@Nullable String platform) {
            this.platform = platform;
            return this;
        }

        public Builder setPreviewPassExpirationTime(long previewPassExpirationTime) {
            this.previewPassExpirationTime = previewPassExpirationTime;
            return this;
        }

        /**
         * Sets isProfileAuthenticated, which getIsProfileAuthenticated returns.
         */
        public Builder setProfileAuthenticated(boolean profileAuthenticated) {
            isProfileAuthenticated = profileAuthenticated;
            return this;
        }

        public Builder setShow(@Nullable String show) {
            this.show = show;
            return this;
        }

        /**
         * Sets the uID field, read back through getUID.
         */
        public Builder setuID(@Nullable String uID) {
            this.uID = uID;
            return this;
        }

        public Builder setViewerId(@Nullable String viewerId) {
            this.viewerId = viewerId;
            return this;
        }

        /**
         * Passes the fields by position, so the order here must match the parameter list of the
         * all-arguments constructor exactly. Most neighbouring parameters are Strings, so two
         * swapped arguments still compile and silently trade values.
         */
        public ParcelableStreamProperties build() {
            return new ParcelableStreamProperties(
                    additionalFields,
                    adGracePeriodInSeconds,
                    affWin,
                    appName,
                    assetName,
                    audioOnly,
                    authRequired,
                    region,
                    brand,
                    cdn,
                    contentId,
                    contentType,
                    drm,
                    freewheelId,
                    freewheelSiteSection,
                    hdrSupport,
                    isContinuous,
                    isLive,
                    isMvpdAuthenticated,
                    isOffLine,
                    isProfileAuthenticated,
                    localStation,
                    maxVideoBitrate,
                    maxVideoFramerate,
                    maxVideoResolution,
                    mediaSourceDaiConfiguration,
                    muxExperimentName,
                    muxPlayerName,
                    muxSubPropertyId,
                    muxVideoCdn,
                    muxVideoSeries,
                    muxVideoStreamType,
                    muxVideoTitle,
                    muxViewerUserId,
                    mvpd,
                    network,
                    nielsenClientId,
                    nielsenSubBrand,
                    pageCollectionTitle,
                    platform,
                    previewPassExpirationTime,
                    show,
                    uID,
                    viewerId
            );
        }

    }

    /**
     * Assigns each argument to its field as it is, with no checks or defaults; nulls stay null and
     * the additionalFields map is kept by reference, not copied.
     */
    public ParcelableStreamProperties(
            @Nullable Map<String, Object> additionalFields,
            int adGracePeriodInSeconds,
            @Nullable String affWin,
            @Nullable String appName,
            @Nullable String assetName,
            boolean audioOnly,
            boolean authRequired,
            @Nullable String region,
            @Nullable String brand,
            @Nullable String cdn,
            @Nullable String contentId,
            @Nullable String contentType,
            @Nullable String drm,
            @Nullable String freewheelId,
            @Nullable String freewheelSiteSection,
            @Nullable String hdrSupport,
            boolean isContinuous,
            boolean isLive,
            boolean isMvpdAuthenticated,
            boolean isOffLine,
            boolean isProfileAuthenticated,
            @Nullable String localStation,
            @Nullable Long maxVideoBitrate,
            @Nullable Integer maxVideoFramerate,
            @Nullable String maxVideoResolution,
            @Nullable String mediaSourceDaiConfiguration,
            @Nullable String muxExperimentName,
            @Nullable String muxPlayerName,
            @Nullable String muxSubPropertyId,
            @Nullable String muxVideoCdn,
            @Nullable String muxVideoSeries,
            @Nullable String muxVideoStreamType,
            @Nullable String muxVideoTitle,
            @Nullable String muxViewerUserId,
            @Nullable String mvpd,
            @Nullable String network,
            @Nullable String nielsenClientId,
            @Nullable String nielsenSubBrand,
            @Nullable String pageCollectionTitle,
            @Nullable String platform,
            long previewPassExpirationTime,
            @Nullable String show,
            @Nullable String uID,
            @Nullable String viewerId
    ) {
        // The map reference is shared with the caller, so later changes to that map are visible
        // through getAdditionalFields.
        this.additionalFields = additionalFields;
        this.adGracePeriodInSeconds = adGracePeriodInSeconds;
        this.affWin = affWin;
        this.appName = appName;
        this.assetName = assetName;
        this.audioOnly = audioOnly;
        this.authRequired = authRequired;
        this.region = region;
        this.brand = brand;
        this.cdn = cdn;
        this.contentId = contentId;
        this.contentType = contentType;
        this.drm = drm;
        this.freewheelId = freewheelId;
        this.freewheelSiteSection = freewheelSiteSection;
        this.hdrSupport = hdrSupport;
        this.isContinuous = isContinuous;
        this.isLive = isLive;
        this.isMvpdAuthenticated = isMvpdAuthenticated;
        this.isOffLine = isOffLine;
        this.isProfileAuthenticated = isProfileAuthenticated;
        this.localStation = localStation;
        this.maxVideoBitrate = maxVideoBitrate;
        this.maxVideoFramerate = maxVideoFramerate;
        this.maxVideoResolution = maxVideoResolution;
        this.mediaSourceDaiConfiguration = mediaSourceDaiConfiguration;
        this.muxExperimentName = muxExperimentName;
        this.muxPlayerName = muxPlayerName;
        this.muxSubPropertyId = muxSubPropertyId;
        this.muxVideoCdn = muxVideoCdn;
        this.muxVideoSeries = muxVideoSeries;
        this.muxVideoStreamType = muxVideoStreamType;
        this.muxVideoTitle = muxVideoTitle;
        this.muxViewerUserId = muxViewerUserId;
        this.mvpd = mvpd;
        this.network = network;
        this.nielsenClientId = nielsenClientId;
        this.nielsenSubBrand = nielsenSubBrand;
        this.pageCollectionTitle = pageCollectionTitle;
        this.platform = platform;
        this.previewPassExpirationTime = previewPassExpirationTime;
        this.show = show;
        this.uID = uID;
        this.viewerId = viewerId;
    }

    /**
     * Copies another StreamProperties field by field through its getters. With null input nothing
     * is assigned, so all strings, boxed numbers and the map stay null, the ints and long stay 0
     * and the booleans stay false.
     */
    public ParcelableStreamProperties(@Nullable StreamProperties streamProperties) {
        if (streamProperties != null) {
            // Takes whatever map the source getter returns; no copy is made here, so both objects
            // may share one map.
            additionalFields = streamProperties.getAdditionalFields();
            adGracePeriodInSeconds = streamProperties.getAdGracePeriodSecs();
            affWin = streamProperties.getAffWin();
            appName = streamProperties.getAppName();
            assetName = streamProperties.getAssetName();
            audioOnly = streamProperties.getAudioOnly();
            authRequired = streamProperties.getAuthRequired();
            region = streamProperties.getRegion();
            brand = streamProperties.getBrand();
            cdn = streamProperties.getCDN();
            contentId = streamProperties.getContentId();
            contentType = streamProperties.getContentType();
            drm = streamProperties.getDRM();
            freewheelId = streamProperties.getFreewheelId();
            freewheelSiteSection = streamProperties.getFreewheelSiteSection();
            hdrSupport = streamProperties.getHdrSupport();

            // Getters for the flags differ in spelling from the fields, for example getIsOffline
            // fills isOffLine.
            isContinuous = streamProperties.getIsContinuous();
            isLive = streamProperties.getIsLive();
            isMvpdAuthenticated = streamProperties.getIsMvpdAuthenticated();
            isOffLine = streamProperties.getIsOffline();
            isProfileAuthenticated = streamProperties.getIsProfileAuthenticated();

            localStation = streamProperties.getLocalStation();
            maxVideoBitrate = streamProperties.getMaxVideoBitrate();
            maxVideoFramerate = streamProperties.getMaxVideoFramerate();
            maxVideoResolution = streamProperties.getMaxVideoResolution();
            mediaSourceDaiConfiguration = streamProperties.getMediaSourceDaiConfiguration();

            muxExperimentName = streamProperties.getMuxExperimentName();
            muxPlayerName = streamProperties.getMuxPlayerName();
            muxSubPropertyId = streamProperties.getMuxSubPropertyId();
            muxVideoCdn = streamProperties.getMuxVideoCdn();
            muxVideoSeries = streamProperties.getMuxVideoSeries();
            muxVideoStreamType = streamProperties.getMuxVideoStreamType();
            muxVideoTitle = streamProperties.getMuxVideoTitle();
            muxViewerUserId = streamProperties.getMuxViewerUserId();

            mvpd = streamProperties.getMvpd();
            network = streamProperties.getNetwork();
            nielsenClientId = streamProperties.getNielsenClientId();
            nielsenSubBrand = streamProperties.getNielsenSubBrand();
            pageCollectionTitle = streamProperties.getPageCollectionTitle();
            platform = streamProperties.getPlatform();

            previewPassExpirationTime = streamProperties.getPreviewPassExpirationTime();
            show = streamProperties.getShow();
            uID = streamProperties.getUID();
            viewerId = streamProperties.getViewerId();
        }
    }

    /**
     * Two instances are equal when every field except additionalFields matches. For example, two
     * builds with the same values but different maps are equal.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        // Same reference, so the field checks are skipped.
        if(this == o) {
            return true;
        }

        if(o == null) {
            return false;
        }

        // Requires the exact same runtime class, so an instance of a subclass never equals an
        // instance of this class, in either direction.
        if(getClass() != o.getClass()) {
            return false;
        }

        // The mux fields further down are read through the other object's getters, which return
        // the same fields that are read directly for the rest.
        ParcelableStreamProperties compareTo = (ParcelableStreamProperties) o;

        // equal only when none of the compared fields differ
        return !(
            !Objects.equals(adGracePeriodInSeconds, compareTo.adGracePeriodInSeconds)
            || !Objects.equals(affWin, compareTo.affWin)
            || !Objects.equals(appName, compareTo.appName)
            || !Objects.equals(assetName, compareTo.assetName)
            || !Objects.equals(audioOnly, compareTo.audioOnly)
            || !Objects.equals(authRequired, compareTo.authRequired)
            || !Objects.equals(region, compareTo.region)
            || !Objects.equals(brand, compareTo.brand)
            || !Objects.equals(cdn, compareTo.cdn)
            || !Objects.equals(contentId, compareTo.contentId)
            || !Objects.equals(contentType, compareTo.contentType)
            || !Objects.equals(drm, compareTo.drm)
            || !Objects.equals(freewheelId, compareTo.freewheelId)
            || !Objects.equals(freewheelSiteSection, compareTo.freewheelSiteSection)
            || !Objects.equals(hdrSupport, compareTo.hdrSupport)
            || !Objects.equals(maxVideoBitrate, compareTo.maxVideoBitrate)
            || !Objects.equals(maxVideoFramerate, compareTo.maxVideoFramerate)
            || !Objects.equals(maxVideoResolution, compareTo.maxVideoResolution)
            || !Objects.equals(isContinuous, compareTo.isContinuous)
            || !Objects.equals(isLive, compareTo.isLive)
            || !Objects.equals(isMvpdAuthenticated, compareTo.isMvpdAuthenticated)
            || !Objects.equals(isOffLine, compareTo.isOffLine)
            || !Objects.equals(isProfileAuthenticated, compareTo.isProfileAuthenticated)
            || !Objects.equals(localStation, compareTo.localStation)
            || !Objects.equals(mediaSourceDaiConfiguration, compareTo.mediaSourceDaiConfiguration)
            || !Objects.equals(mvpd, compareTo.mvpd)
            || !Objects.equals(network, compareTo.network)
            || !Objects.equals(pageCollectionTitle, compareTo.pageCollectionTitle)
            || !Objects.equals(platform, compareTo.platform)
            || !Objects.equals(previewPassExpirationTime, compareTo.previewPassExpirationTime)
            || !Objects.equals(show, compareTo.show)
            || !Objects.equals(uID, compareTo.uID)
            || !Objects.equals(viewerId, compareTo.viewerId)
            || !Objects.equals(nielsenClientId, compareTo.nielsenClientId)
            || !Objects.equals(nielsenSubBrand, compareTo.nielsenSubBrand)
            || !Objects.equals(muxExperimentName, compareTo.getMuxExperimentName())
            || !Objects.equals(muxPlayerName, compareTo.getMuxPlayerName())
            || !Objects.equals(muxSubPropertyId, compareTo.getMuxSubPropertyId())
            || !Objects.equals(muxVideoCdn, compareTo.getMuxVideoCdn())
            || !Objects.equals(muxVideoSeries, compareTo.getMuxVideoSeries())
            || !Objects.equals(muxVideoStreamType, compareTo.getMuxVideoStreamType())
            || !Objects.equals(muxVideoTitle, compareTo.getMuxVideoTitle())
            || !Objects.equals(muxViewerUserId, compareTo.getMuxViewerUserId())
        );
    }

    /**
     * Hashes the same fields that equals compares, in one call to Objects.hash, so equal objects
     * always get equal hash codes; primitives are boxed and null strings add 0 to the result.
     */
    @Override
    public int hashCode() {
        // additionalFields is left out here too, matching equals; adding a field to one method
        // without the other breaks the rule that equal objects must hash the same.
        return Objects.hash(adGracePeriodInSeconds, affWin, appName, assetName, audioOnly,
                authRequired, region, brand, cdn, contentId, contentType, drm, freewheelId,
                freewheelSiteSection, hdrSupport, maxVideoBitrate, maxVideoFramerate,
                maxVideoResolution, isContinuous, isLive, isMvpdAuthenticated, isOffLine,
                isProfileAuthenticated, localStation, mediaSourceDaiConfiguration, mvpd, network,
                pageCollectionTitle, platform, previewPassExpirationTime, show, uID, viewerId,
                nielsenClientId, nielsenSubBrand, muxExperimentName, muxPlayerName,
                muxSubPropertyId, muxVideoCdn, muxVideoSeries, muxVideoStreamType, muxVideoTitle,
                muxViewerUserId);
    }
}
