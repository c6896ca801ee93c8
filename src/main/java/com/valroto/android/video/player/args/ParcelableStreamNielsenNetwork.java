/*
 * Holds three nullable strings (a network name, a Nielsen client id and a Nielsen sub-brand) as an
 * immutable value for Parcel and Java serialization. The public constructor sets them directly.
 * writeToParcel writes network, client id and sub-brand in that order, and the private Parcel
 * constructor reads them back in the same order. CREATOR is the hook Android calls to run that
 * constructor.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Parcelable and Serializable value holder for {@link StreamNielsenNetwork}.
 */
public class ParcelableStreamNielsenNetwork implements StreamNielsenNetwork, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    @Nullable private final String network;
    @Nullable private final String nielsenClientId;
    @Nullable private final String nielsenSubBrand;

    public ParcelableStreamNielsenNetwork(@Nullable String network, @Nullable String nielsenClientId, @Nullable String nielsenSubBrand) {
        this.network = network;
        this.nielsenClientId = nielsenClientId;
        this.nielsenSubBrand = nielsenSubBrand;
    }

    /**
     * All three are plain strings, so reading them out of order would not fail; it would just put
     * each value in the wrong field.
     */
    private ParcelableStreamNielsenNetwork(Parcel in) {
        this.network = in.readString();
        this.nielsenClientId = in.readString();
        this.nielsenSubBrand = in.readString();
    }

    @Override
    public String getNetwork() {
        return network;
    }

    @Override
    public String getNielsenClientId() {
        return nielsenClientId;
    }

    @Override
    public String getNielsenSubBrand() {
        return nielsenSubBrand;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.network);
        dest.writeString(this.nielsenClientId);
        dest.writeString(this.nielsenSubBrand);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // Using getClass equality keeps equals symmetric even if a subclass adds fields.
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamNielsenNetwork that = (ParcelableStreamNielsenNetwork) o;
        return Objects.equals(network, that.network)
                && Objects.equals(nielsenClientId, that.nielsenClientId)
                && Objects.equals(nielsenSubBrand, that.nielsenSubBrand);
    }

    @Override
    public int hashCode() {
        // Equal instances always get equal hashes, because both this method and equals use the
        // same three fields.
        return Objects.hash(network, nielsenClientId, nielsenSubBrand);
    }

    public static final Parcelable.Creator<ParcelableStreamNielsenNetwork> CREATOR = new Parcelable.Creator<ParcelableStreamNielsenNetwork>() {
        @Override
        public ParcelableStreamNielsenNetwork createFromParcel(Parcel in) {
            return new ParcelableStreamNielsenNetwork(in);
        }

        @Override
        public ParcelableStreamNielsenNetwork[] newArray(int size) {
            return new ParcelableStreamNielsenNetwork[size];
        }
    };
}
