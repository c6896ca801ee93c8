/*
 * Bundles three optional lists (geo entries, dart entries and ad verifications) into one immutable
 * value for parceling or serialization. writeToParcel writes each list with writeList. The Parcel
 * constructor, reached through CREATOR, reads them back in the same order with readArrayList,
 * giving each read the class loader of the parceled type expected in that list.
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
 * Parcelable and Serializable value holder for {@link StreamExtension}.
 */
public class ParcelableStreamExtension implements StreamExtension, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    @Nullable private final List<StreamGeo> geo;
    @Nullable private final List<StreamDart> dart;
    @Nullable private final List<StreamAdVerification> adVerifications;

    /**
     * Keeps the caller's lists rather than copies, so later changes to them show through the
     * getters, equals and hashCode.
     */
    public ParcelableStreamExtension(@Nullable List<StreamGeo> geo, @Nullable List<StreamDart> dart, @Nullable List<StreamAdVerification> adVerifications) {
        this.geo = geo;
        this.dart = dart;
        this.adVerifications = adVerifications;
    }

    private ParcelableStreamExtension(Parcel in) {
        // Each list gets its own class loader because its elements are a different parceled type.
        // A null list comes back as null, and a non-null one as a new ArrayList.
        this.geo = in.readArrayList(ParcelableStreamGeo.class.getClassLoader());
        this.dart = in.readArrayList(ParcelableStreamDart.class.getClassLoader());
        this.adVerifications = in.readArrayList(ParcelableStreamAdVerification.class.getClassLoader());
    }

    @Override
    public List<StreamGeo> getGeo() {
        return geo;
    }

    @Override
    public List<StreamDart> getDart() {
        return dart;
    }

    @Override
    public List<StreamAdVerification> getAdVerifications() {
        return adVerifications;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Elements are written with writeValue, so each must be a type a Parcel can write, such as
        // the Parcelable classes read back above.
        dest.writeList(this.geo);
        dest.writeList(this.dart);
        dest.writeList(this.adVerifications);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamExtension that = (ParcelableStreamExtension) o;
        // Lists compare element by element in order, using each element's equals.
        return Objects.equals(geo, that.geo)
                && Objects.equals(dart, that.dart)
                && Objects.equals(adVerifications, that.adVerifications);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal values hash alike.
        return Objects.hash(geo, dart, adVerifications);
    }

    public static final Parcelable.Creator<ParcelableStreamExtension> CREATOR = new Parcelable.Creator<ParcelableStreamExtension>() {
        @Override
        public ParcelableStreamExtension createFromParcel(Parcel in) {
            return new ParcelableStreamExtension(in);
        }

        @Override
        public ParcelableStreamExtension[] newArray(int size) {
            return new ParcelableStreamExtension[size];
        }
    };
}
