/*
 * Models a paging block from JSON: its own id and type under "@id" and "@type", plus first, next
 * and last page links. The two "@" keys are mapped for both Gson and Moshi. Identity rests on
 * refId alone, because equals and hashCode ignore the links, so two views with the same id but
 * different next links compare equal. Instances can be parcelled, and getHasNext reports whether a
 * further page is linked.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.squareup.moshi.Json;

public class PaginationView implements Parcelable {
    @SerializedName("@id")
    @Json(name = "@id")
    private String refId;
    @SerializedName("@type")
    @Json(name = "@type")
    private String refType;
    @SerializedName("first")
    private String first;
    @SerializedName("next")
    private String next;
    @SerializedName("last")
    private String last;

    /**
     * Read order must match writeToParcel: refId, refType, first, next, last.
     */
    protected PaginationView(Parcel in) {
        refId = in.readString();
        refType = in.readString();
        first = in.readString();
        next = in.readString();
        last = in.readString();
    }

    public PaginationView() {
    }

    /**
     * Shared instance with every field null; getHasNext on it returns false, and it equals any
     * other view whose refId is null.
     */
    public static PaginationView EMPTY = new PaginationView();
    public static String PAGINATION_ID = "content_pagination";

    public String getRefId() {
        return refId;
    }

    public String getRefType() {
        return refType;
    }

    public String getFirst() {
        return first;
    }

    public String getNext() {
        return next;
    }

    /** Whether a next page is linked. */
    public boolean getHasNext() {
        // Treats both null and "" as no next page; only a non-empty next value yields true.
        return next != null && !next.isEmpty();
    }

    public String getLast() {
        return last;
    }

    public static final Creator<PaginationView> CREATOR = new Creator<PaginationView>() {
        @Override
        public PaginationView createFromParcel(Parcel in) {
            return new PaginationView(in);
        }

        @Override
        public PaginationView[] newArray(int size) {
            return new PaginationView[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PaginationView that = (PaginationView) o;

        // Only refId is compared; refType and the first, next and last links are ignored.
        return getRefId() != null ? getRefId().equals(that.getRefId()) : that.getRefId() == null;

    }

    @Override
    public int hashCode() {
        // Hashes refId alone to stay consistent with equals; a null refId gives 0.
        return getRefId() != null ? getRefId().hashCode() : 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "PaginationView{" +
               "refId='" + refId + '\'' +
               ", refType='" + refType + '\'' +
               ", first='" + first + '\'' +
               ", next='" + next + '\'' +
               ", last='" + last + '\'' +
               '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(refId);
        dest.writeString(refType);
        dest.writeString(first);
        dest.writeString(next);
        dest.writeString(last);
    }
}
