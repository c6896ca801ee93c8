/*
 * Carries eleven nullable stream metadata values (nine strings, an asset-type enum and a list of
 * ad list entries) as an immutable value that can travel in a Parcel or through Java
 * serialization. writeToParcel and the private Parcel constructor walk the fields in the same
 * fixed order and must stay in step. CREATOR feeds a Parcel into that constructor. equals and
 * hashCode cover every field, the list included, so two instances match only when all eleven
 * values are equal.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Parcelable and Serializable value holder for {@link StreamMeta}.
 */
public class ParcelableStreamMeta implements StreamMeta, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    @Nullable private final String timezone;
    @Nullable private final String originalUPID;
    @Nullable private final String ignoreProgramSCTE;
    @Nullable private final StreamAssetInfo.AssetType slateType;
    @Nullable private final String pluginVersion;
    @Nullable private final String slicerID;
    @Nullable private final String blackoutId;
    @Nullable private final String cityState;
    @Nullable private final String server;
    @Nullable private final String slicerVersion;
    /**
     * The list is stored as given, not copied, so later changes a caller makes to it show through
     * getAdListMeta and alter equals and hashCode.
     */
    @Nullable private final List<StreamAdListMetum> adListMeta;

    /**
     * Arguments go straight into the fields with no checks, and any of them may be null.
     */
    public ParcelableStreamMeta(
            @Nullable String timezone,
            @Nullable String originalUPID,
            @Nullable String ignoreProgramSCTE,
            @Nullable StreamAssetInfo.AssetType slateType,
            @Nullable String pluginVersion,
            @Nullable String slicerID,
            @Nullable String blackoutId,
            @Nullable String cityState,
            @Nullable String server,
            @Nullable String slicerVersion,
            @Nullable List<StreamAdListMetum> adListMeta) {
        this.timezone = timezone;
        this.originalUPID = originalUPID;
        this.ignoreProgramSCTE = ignoreProgramSCTE;
        this.slateType = slateType;
        this.pluginVersion = pluginVersion;
        this.slicerID = slicerID;
        this.blackoutId = blackoutId;
        this.cityState = cityState;
        this.server = server;
        this.slicerVersion = slicerVersion;
        this.adListMeta = adListMeta;
    }

    private ParcelableStreamMeta(Parcel in) {
        this.timezone = in.readString();
        this.originalUPID = in.readString();
        this.ignoreProgramSCTE = in.readString();
        // The enum goes through writeValue and readValue rather than a string, so the cast back to
        // AssetType works and a null slate type comes back as null.
        this.slateType = (StreamAssetInfo.AssetType) in.readValue(StreamAssetInfo.AssetType.class.getClassLoader());
        this.pluginVersion = in.readString();
        this.slicerID = in.readString();
        this.blackoutId = in.readString();
        this.cityState = in.readString();
        this.server = in.readString();
        this.slicerVersion = in.readString();
        // readArrayList rebuilds the list using the class loader of ParcelableStreamAdListMetum,
        // so parcelable entries of that class can be found. A list written as null reads back as
        // null.
        this.adListMeta = in.readArrayList(ParcelableStreamAdListMetum.class.getClassLoader());
    }

    @Override
    public String getTimezone() {
        return timezone;
    }

    @Override
    public String getOriginalUPID() {
        return originalUPID;
    }

    @Override
    public String getIgnoreProgramSCTE() {
        return ignoreProgramSCTE;
    }

    @Override
    public StreamAssetInfo.AssetType getSlateType() {
        return slateType;
    }

    @Override
    public String getPluginVersion() {
        return pluginVersion;
    }

    @Override
    public String getSlicerID() {
        return slicerID;
    }

    @Override
    public String getBlackoutId() {
        return blackoutId;
    }

    @Override
    public String getCityState() {
        return cityState;
    }

    @Override
    public String getServer() {
        return server;
    }

    @Override
    public String getSlicerVersion() {
        return slicerVersion;
    }

    @Override
    public List<StreamAdListMetum> getAdListMeta() {
        return adListMeta;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.timezone);
        dest.writeString(this.originalUPID);
        dest.writeString(this.ignoreProgramSCTE);
        // This is the fourth write, matching the fourth read in the Parcel constructor. A new
        // field must be added at the same position in both places.
        dest.writeValue(this.slateType);
        dest.writeString(this.pluginVersion);
        dest.writeString(this.slicerID);
        dest.writeString(this.blackoutId);
        dest.writeString(this.cityState);
        dest.writeString(this.server);
        dest.writeString(this.slicerVersion);
        // writeList writes each element through Parcel.writeValue, so every entry must be a type
        // Parcel can write, such as a Parcelable, or writing throws at runtime.
        dest.writeList(this.adListMeta);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamMeta that = (ParcelableStreamMeta) o;
        return Objects.equals(timezone, that.timezone)
                && Objects.equals(originalUPID, that.originalUPID)
                && Objects.equals(ignoreProgramSCTE, that.ignoreProgramSCTE)
                && Objects.equals(slateType, that.slateType)
                && Objects.equals(pluginVersion, that.pluginVersion)
                && Objects.equals(slicerID, that.slicerID)
                && Objects.equals(blackoutId, that.blackoutId)
                && Objects.equals(cityState, that.cityState)
                && Objects.equals(server, that.server)
                && Objects.equals(slicerVersion, that.slicerVersion)
                && Objects.equals(adListMeta, that.adListMeta);
    }

    @Override
    public int hashCode() {
        // Changing any field's value, including an element of adListMeta, changes the hash. An
        // instance used as a hash key must therefore not have its list changed afterwards.
        return Objects.hash(timezone, originalUPID, ignoreProgramSCTE, slateType, pluginVersion, slicerID, blackoutId, cityState, server, slicerVersion, adListMeta);
    }

    public static final Parcelable.Creator<ParcelableStreamMeta> CREATOR = new Parcelable.Creator<ParcelableStreamMeta>() {
        @Override
        public ParcelableStreamMeta createFromParcel(Parcel in) {
            return new ParcelableStreamMeta(in);
        }

        @Override
        public ParcelableStreamMeta[] newArray(int size) {
            return new ParcelableStreamMeta[size];
        }
    };
}
