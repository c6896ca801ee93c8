/*
 * Wraps a nullable list of VAST ad verifications and moves it through a Parcel or Java
 * serialization; equality and hashing follow the list's contents.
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
 * Parcelable and Serializable value holder for {@link StreamAdVerification}.
 */
public class ParcelableStreamAdVerification implements StreamAdVerification, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored as passed, without a copy, so later changes the caller makes to the list show through
     * getAdVerifications and equals.
     */
    @Nullable private final List<StreamVASTAdVerification> adVerifications;

    public ParcelableStreamAdVerification(@Nullable List<StreamVASTAdVerification> adVerifications) {
        this.adVerifications = adVerifications;
    }

    private ParcelableStreamAdVerification(Parcel in) {
        // Elements are rebuilt with the class loader of ParcelableStreamVASTAdVerification into a
        // new ArrayList; a null list that was written reads back as null.
        this.adVerifications = in.readArrayList(ParcelableStreamVASTAdVerification.class.getClassLoader());
    }

    @Override
    public List<StreamVASTAdVerification> getAdVerifications() {
        return adVerifications;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Each element is written with writeValue, so every verification must be a type a Parcel
        // can write, such as a Parcelable.
        dest.writeList(this.adVerifications);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamAdVerification that = (ParcelableStreamAdVerification) o;
        return Objects.equals(adVerifications, that.adVerifications);
    }

    @Override
    public int hashCode() {
        // Objects.hash with one argument wraps it in an array, so the result differs from the
        // list's own hashCode but stays consistent with equals.
        return Objects.hash(adVerifications);
    }

    public static final Parcelable.Creator<ParcelableStreamAdVerification> CREATOR = new Parcelable.Creator<ParcelableStreamAdVerification>() {
        @Override
        public ParcelableStreamAdVerification createFromParcel(Parcel in) {
            return new ParcelableStreamAdVerification(in);
        }

        @Override
        public ParcelableStreamAdVerification[] newArray(int size) {
            return new ParcelableStreamAdVerification[size];
        }
    };
}
