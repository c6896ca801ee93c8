/*
 * Models a JSON list of ScreenPanel members with linked-data fields and a PaginationView, and copy
 * lets callers swap in a new member list. The member getters never hand out null: getMembers falls
 * back to an empty list and getTotalNumberOfMembers to 0. Parcelling carries every field except
 * members, so an instance rebuilt from a Parcel has no members and reports a total of 0. equals
 * and hashCode look at refId only.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class Panels implements Parcelable {

    /**
     * Built by the no-argument constructor, so every reference field is null, populated is false,
     * itemsPerPage is 0 and there are no members.
     */
    public static Panels EMPTY = new Panels();

    @SerializedName("@context") String refContext;
    @SerializedName("@id") String refId;
    @SerializedName("@populated") boolean populated;
    @SerializedName("@type") String refType;
    /**
     * id and itemsPerPage have no SerializedName, so Gson maps them from keys that match their
     * field names.
     */
    private String id;
    int itemsPerPage;
    /**
     * May be null both when the JSON omits "member" and after unparcelling, since the Parcel
     * constructor never sets it.
     */
    @SerializedName("member") @Nullable
    List<ScreenPanel> members;
    @SerializedName("view") PaginationView paginationView;

    /**
     * Read order must match writeToParcel. members isn't read, so it stays null, and populated
     * comes back from one byte where any nonzero value means true.
     */
    protected Panels(Parcel in) {
        refContext = in.readString();
        refId = in.readString();
        populated = in.readByte() != 0;
        refType = in.readString();
        itemsPerPage = in.readInt();
        // Uses PaginationView's class loader to find its CREATOR; a null paginationView written by
        // writeParcelable reads back as null.
        paginationView = in.readParcelable(PaginationView.class.getClassLoader());
        id = in.readString();
    }

    public String getRefId() {
        return refId;
    }

    public boolean isPopulated() {
        return populated;
    }

    public String getRefType() {
        return refType;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    public int getTotalNumberOfMembers() {
        // Reads the field once into a local, so the null check and size() act on the same
        // reference.
        List<ScreenPanel> members = this.members;
        return members == null ? 0 : members.size();
    }

    @NonNull
    public List<ScreenPanel> getMembers() {
        List<ScreenPanel> members = this.members;
        // Returns the stored list itself rather than a copy, so a caller's changes alter this
        // object; only the empty fallback is immutable.
        return members == null ? Collections.<ScreenPanel>emptyList() : members;
    }

    public String getId() {
        return id;
    }

    public Panels() {

    }

    /**
     * Shallow clone that swaps the members container to replace existing items with new ones
     * */
    public Panels copy(List<ScreenPanel> newMembers) {
        // Goes through the copy constructor, so every other field, including the paginationView
        // reference, is shared with this instance and only members is replaced. Passing null gives
        // a copy that reports no members.
        Panels panels = new Panels(this);
        panels.members = newMembers;
        return panels;
    }

    /**
     * Copies each field by reference; the members list object is shared, not duplicated.
     */
    public Panels(Panels panels) {
        this.refContext = panels.refContext;
        this.refId = panels.refId;
        this.populated = panels.populated;
        this.refType = panels.refType;
        this.itemsPerPage = panels.itemsPerPage;
        this.members = panels.members;
        this.paginationView = panels.paginationView;
        this.id = panels.id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than getClass, so a subclass instance can equal a Panels with the
        // same refId.
        if (!(o instanceof Panels)) return false;

        Panels panels = (Panels) o;

        // Two Panels with different members or pagination are still equal if their refIds match,
        // both null included.
        return getRefId() != null ? getRefId().equals(panels.getRefId()) : panels.getRefId() == null;
    }

    @Override
    public int hashCode() {
        return getRefId() != null ? getRefId().hashCode() : 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "Panels{" +
               "refContext='" + refContext + '\'' +
               ", refId='" + refId + '\'' +
               ", populated=" + populated +
               ", refType='" + refType + '\'' +
               ", itemsPerPage=" + itemsPerPage +
               ", members=" + members +
               ", paginationView=" + paginationView +
               ", id=" + id +
               '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(refContext);
        dest.writeString(refId);
        // populated travels as one byte, 1 for true and 0 for false, which the Parcel constructor
        // reads back.
        dest.writeByte((byte) (populated ? 1 : 0));
        dest.writeString(refType);
        dest.writeInt(itemsPerPage);
        dest.writeParcelable(paginationView, flags);
        dest.writeString(id);
    }

    public static final Creator<Panels> CREATOR = new Creator<Panels>() {
        @Override
        public Panels createFromParcel(Parcel in) {
            return new Panels(in);
        }

        @Override
        public Panels[] newArray(int size) {
            return new Panels[size];
        }
    };
}
