/*
 * Wraps one reference id, read from the JSON key "@id", so a model can point at another resource
 * by id. Equality and hashing use that id alone, two null ids count as equal, and the id is the
 * only value written to a Parcel.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Relationship implements Parcelable {
    @SerializedName("@id")
    String refId;

    /**
     * The Parcel holds just the one string that writeToParcel writes.
     */
    protected Relationship(Parcel in) {
        refId = in.readString();
    }

    public String getRefId() {
        return refId;
    }

    public Relationship() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance equal a Relationship with the same id.
        if (!(o instanceof Relationship)) return false;

        Relationship that = (Relationship) o;

        return getRefId() != null ? getRefId().equals(that.getRefId()) : that.getRefId() == null;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals treating two null ids as equal.
        return getRefId() != null ? getRefId().hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Relationship{" +
               "refId='" + refId + '\'' +
               '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(refId);
    }

    public static final Creator<Relationship> CREATOR = new Creator<Relationship>() {
        @Override
        public Relationship createFromParcel(Parcel in) {
            return new Relationship(in);
        }

        @Override
        public Relationship[] newArray(int size) {
            return new Relationship[size];
        }
    };
}
