/*
 * Holds eleven optional ad parameter strings as one immutable value that can be parceled or
 * serialized. The public constructor takes them in declaration order. writeToParcel writes them
 * with writeString in that same order, and the Parcel constructor, reached through CREATOR, reads
 * them back in it, so all three sequences must change together. equals and hashCode cover every
 * field, so a round-tripped copy equals its source, and null values survive both Parcel and Java
 * serialization.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Parcelable and Serializable value holder for {@link StreamFwParameters}.
 */
public class ParcelableStreamFwParameters implements StreamFwParameters, Parcelable, Serializable {

    /**
     * Pinned serialization version: Java serialization compares it with the value stored in the
     * stream and rejects a mismatch.
     */
    private static final long serialVersionUID = 1L;

    @Nullable private final String fwCreativeName;
    @Nullable private final String fwCampaignName;
    @Nullable private final String fwAssetThumbnailUrl;
    @Nullable private final String fwAdvertiserName;
    @Nullable private final String huluIndustry;
    @Nullable private final String huluCcr;
    @Nullable private final String moatCallback;
    @Nullable private final String fwAdUnitName;
    @Nullable private final String fwAdTitle;
    @Nullable private final String moat;
    @Nullable private final String fwAdPositionInPod;

    /**
     * Every parameter is a String, so the compiler cannot catch swapped arguments; a swap only
     * shows up as values coming from the wrong getters. Null is accepted for each parameter.
     */
    public ParcelableStreamFwParameters(
            @Nullable String fwCreativeName,
            @Nullable String fwCampaignName,
            @Nullable String fwAssetThumbnailUrl,
            @Nullable String fwAdvertiserName,
            @Nullable String huluIndustry,
            @Nullable String huluCcr,
            @Nullable String moatCallback,
            @Nullable String fwAdUnitName,
            @Nullable String fwAdTitle,
            @Nullable String moat,
            @Nullable String fwAdPositionInPod) {
        this.fwCreativeName = fwCreativeName;
        this.fwCampaignName = fwCampaignName;
        this.fwAssetThumbnailUrl = fwAssetThumbnailUrl;
        this.fwAdvertiserName = fwAdvertiserName;
        this.huluIndustry = huluIndustry;
        this.huluCcr = huluCcr;
        this.moatCallback = moatCallback;
        this.fwAdUnitName = fwAdUnitName;
        this.fwAdTitle = fwAdTitle;
        this.moat = moat;
        this.fwAdPositionInPod = fwAdPositionInPod;
    }

    /**
     * Eleven readString calls in the writer's order. A Parcel has no field names, so reading one
     * field out of turn shifts every later value by one position.
     */
    private ParcelableStreamFwParameters(Parcel in) {
        this.fwCreativeName = in.readString();
        this.fwCampaignName = in.readString();
        this.fwAssetThumbnailUrl = in.readString();
        this.fwAdvertiserName = in.readString();
        this.huluIndustry = in.readString();
        this.huluCcr = in.readString();
        this.moatCallback = in.readString();
        this.fwAdUnitName = in.readString();
        this.fwAdTitle = in.readString();
        this.moat = in.readString();
        this.fwAdPositionInPod = in.readString();
    }

    @Override
    public String getFwCreativeName() {
        return fwCreativeName;
    }

    @Override
    public String getFwCampaignName() {
        return fwCampaignName;
    }

    @Override
    public String getFwAssetThumbnailUrl() {
        return fwAssetThumbnailUrl;
    }

    @Override
    public String getFwAdvertiserName() {
        return fwAdvertiserName;
    }

    @Override
    public String getHuluIndustry() {
        return huluIndustry;
    }

    @Override
    public String getHuluCcr() {
        return huluCcr;
    }

    @Override
    public String getMoatCallback() {
        return moatCallback;
    }

    @Override
    public String getFwAdUnitName() {
        return fwAdUnitName;
    }

    @Override
    public String getFwAdTitle() {
        return fwAdTitle;
    }

    @Override
    public String getMoat() {
        return moat;
    }

    @Override
    public String getFwAdPositionInPod() {
        return fwAdPositionInPod;
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // writeString records a null string with a marker, so readString later returns null rather
        // than an empty string.
        dest.writeString(this.fwCreativeName);
        dest.writeString(this.fwCampaignName);
        dest.writeString(this.fwAssetThumbnailUrl);
        dest.writeString(this.fwAdvertiserName);
        dest.writeString(this.huluIndustry);
        dest.writeString(this.huluCcr);
        dest.writeString(this.moatCallback);
        dest.writeString(this.fwAdUnitName);
        dest.writeString(this.fwAdTitle);
        dest.writeString(this.moat);
        dest.writeString(this.fwAdPositionInPod);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // Matching on the exact class means a subclass instance never equals a plain instance,
        // which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamFwParameters that = (ParcelableStreamFwParameters) o;
        // Stops at the first field that differs. Objects.equals treats two nulls as equal and a
        // null and a non-null as unequal.
        return Objects.equals(fwCreativeName, that.fwCreativeName)
                && Objects.equals(fwCampaignName, that.fwCampaignName)
                && Objects.equals(fwAssetThumbnailUrl, that.fwAssetThumbnailUrl)
                && Objects.equals(fwAdvertiserName, that.fwAdvertiserName)
                && Objects.equals(huluIndustry, that.huluIndustry)
                && Objects.equals(huluCcr, that.huluCcr)
                && Objects.equals(moatCallback, that.moatCallback)
                && Objects.equals(fwAdUnitName, that.fwAdUnitName)
                && Objects.equals(fwAdTitle, that.fwAdTitle)
                && Objects.equals(moat, that.moat)
                && Objects.equals(fwAdPositionInPod, that.fwAdPositionInPod);
    }

    @Override
    public int hashCode() {
        // Uses the same eleven fields as equals, so equal values hash alike. Each null field
        // contributes zero to the hash.
        return Objects.hash(fwCreativeName, fwCampaignName, fwAssetThumbnailUrl, fwAdvertiserName, huluIndustry, huluCcr, moatCallback, fwAdUnitName, fwAdTitle, moat, fwAdPositionInPod);
    }

    /**
     * The platform uses this to rebuild instances from a Parcel. newArray gives typed arrays for
     * Parcel array reads.
     */
    public static final Parcelable.Creator<ParcelableStreamFwParameters> CREATOR = new Parcelable.Creator<ParcelableStreamFwParameters>() {
        @Override
        public ParcelableStreamFwParameters createFromParcel(Parcel in) {
            return new ParcelableStreamFwParameters(in);
        }

        @Override
        public ParcelableStreamFwParameters[] newArray(int size) {
            return new ParcelableStreamFwParameters[size];
        }
    };
}
