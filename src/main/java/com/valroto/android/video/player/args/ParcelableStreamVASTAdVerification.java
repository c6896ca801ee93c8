/*
 * Holds a nullable vendor string and a nullable list of verification entries as an immutable value
 * for Parcel and Java serialization. It can be built from its parts or copied from another
 * StreamVASTAdVerification. writeToParcel writes the vendor and then the list, the private Parcel
 * constructor reads them back in that order, and CREATOR calls that constructor.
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
 * Parcelable and Serializable value holder for {@link StreamVASTAdVerification}.
 */
public class ParcelableStreamVASTAdVerification implements StreamVASTAdVerification, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    @Nullable private final String vendor;
    @Nullable private final List<StreamVerification> verification;

    public ParcelableStreamVASTAdVerification(@Nullable String vendor, @Nullable List<StreamVerification> verification) {
        this.vendor = vendor;
        this.verification = verification;
    }

    /**
     * Needs a non-null source, since both getters are called on it immediately. The list reference
     * is passed through as returned, without wrapping its entries in parcelable forms as the
     * tracking data copy does.
     */
    public ParcelableStreamVASTAdVerification(@NonNull StreamVASTAdVerification source) {
        this(source.getVendor(), source.getVerification());
    }

    private ParcelableStreamVASTAdVerification(Parcel in) {
        this.vendor = in.readString();
        // List entries are resolved with ParcelableStreamVerification's class loader, and a list
        // written as null reads back as null.
        this.verification = in.readArrayList(ParcelableStreamVerification.class.getClassLoader());
    }

    @Override
    public String getVendor() {
        return vendor;
    }

    @Override
    public List<StreamVerification> getVerification() {
        return verification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.vendor);
        // Each entry goes through Parcel.writeValue, so every verification must be a type Parcel
        // can write, or writing throws at runtime.
        dest.writeList(this.verification);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamVASTAdVerification that = (ParcelableStreamVASTAdVerification) o;
        return Objects.equals(vendor, that.vendor)
                && Objects.equals(verification, that.verification);
    }

    @Override
    public int hashCode() {
        return Objects.hash(vendor, verification);
    }

    public static final Parcelable.Creator<ParcelableStreamVASTAdVerification> CREATOR = new Parcelable.Creator<ParcelableStreamVASTAdVerification>() {
        @Override
        public ParcelableStreamVASTAdVerification createFromParcel(Parcel in) {
            return new ParcelableStreamVASTAdVerification(in);
        }

        @Override
        public ParcelableStreamVASTAdVerification[] newArray(int size) {
            return new ParcelableStreamVASTAdVerification[size];
        }
    };
}
