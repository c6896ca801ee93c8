/*
 * Keeps two optional image URL strings in an immutable value that can be parceled or serialized.
 * Both constructors are private, so callers set values on the mutable Builder and call build. The
 * platform goes through CREATOR to rebuild an instance from what writeToParcel wrote. Both Parcel
 * paths must keep the network-logo-then-key-art order.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Parcelable and Serializable {@link StreamCurtainRiser}: the network logo and key art shown while
 * a stream loads. Built with {@link Builder}.
 */
public class ParcelableStreamCurtainRiser implements StreamCurtainRiser, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    @Nullable private final String networkLogoImageUrl;
    @Nullable private final String keyArtImageUrl;

    /**
     * Private, so outside code gets instances only through the Builder or a Parcel.
     */
    private ParcelableStreamCurtainRiser(@Nullable String networkLogoImageUrl, @Nullable String keyArtImageUrl) {
        this.networkLogoImageUrl = networkLogoImageUrl;
        this.keyArtImageUrl = keyArtImageUrl;
    }

    /**
     * Reads the network logo URL first and the key art URL second, mirroring writeToParcel.
     * readString returns null where a null was written.
     */
    private ParcelableStreamCurtainRiser(Parcel in) {
        this.networkLogoImageUrl = in.readString();
        this.keyArtImageUrl = in.readString();
    }

    @Nullable
    @Override
    public String getNetworkLogoImageUrl() {
        return networkLogoImageUrl;
    }

    @Nullable
    @Override
    public String getKeyArtImageUrl() {
        return keyArtImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The order here must match the Parcel constructor, because only position tells the two
        // strings apart.
        dest.writeString(this.networkLogoImageUrl);
        dest.writeString(this.keyArtImageUrl);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // Matching on the exact class keeps equals symmetric when subclasses exist.
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamCurtainRiser that = (ParcelableStreamCurtainRiser) o;
        return Objects.equals(networkLogoImageUrl, that.networkLogoImageUrl)
                && Objects.equals(keyArtImageUrl, that.keyArtImageUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(networkLogoImageUrl, keyArtImageUrl);
    }

    public static final Parcelable.Creator<ParcelableStreamCurtainRiser> CREATOR = new Parcelable.Creator<ParcelableStreamCurtainRiser>() {
        @Override
        public ParcelableStreamCurtainRiser createFromParcel(Parcel in) {
            return new ParcelableStreamCurtainRiser(in);
        }

        @Override
        public ParcelableStreamCurtainRiser[] newArray(int size) {
            return new ParcelableStreamCurtainRiser[size];
        }
    };

    /**
     * Mutable helper. Each build call returns a new value holding whatever was set so far, so one
     * Builder can produce several instances. Any URL that was never set stays null.
     */
    public static class Builder {
        /**
         * Becomes networkLogoImageUrl of the built value, despite the shorter name.
         */
        @Nullable private String networkImageUrl;
        @Nullable private String keyArtImageUrl;

        @NonNull
        public Builder setNetworkImageUrl(@Nullable String networkImageUrl) {
            this.networkImageUrl = networkImageUrl;
            return this;
        }

        @NonNull
        public Builder setKeyArtImageUrl(@Nullable String keyArtImageUrl) {
            this.keyArtImageUrl = keyArtImageUrl;
            return this;
        }

        @NonNull
        public ParcelableStreamCurtainRiser build() {
            return new ParcelableStreamCurtainRiser(networkImageUrl, keyArtImageUrl);
        }
    }
}
