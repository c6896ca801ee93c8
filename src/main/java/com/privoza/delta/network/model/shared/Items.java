/*
 * Holds one page of a collection: linked-data reference fields, paging counts, a list of
 * AbstractItem members and a pagination view. A page built by error() instead carries a Throwable,
 * which hasError reports and which neither Gson nor the Parcel round trip keeps. The copy
 * constructor and copy() build new pages that share references with the source, and copy() also
 * swaps in new members. equals and hashCode rest only on refId.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Items implements Parcelable {

    /**
     * A single shared instance whose refId is null. It therefore equals every other Items whose
     * refId is null.
     */
    public static Items EMPTY = new Items();

    /**
     * transient keeps the error out of Gson, and writeToParcel does not write it. A parcelled
     * error page therefore arrives without its error.
     */
    private transient Throwable error;

    @SerializedName("@context")
    private String refContext;

    @SerializedName("@id")
    private String refId;

    @SerializedName("@populated")
    private boolean populated;

    @SerializedName("@type")
    private String refType;

    @SerializedName("collectionType")
    private String collectionType;

    private int itemsPerPage;

    private int totalItems;

    /**
     * This field can become null, so read it through getMembers, which substitutes the shared
     * empty list.
     */
    @SerializedName("member")
    @Nullable
    private List<AbstractItem> members = AbstractItem.EMPTY_ABSTRACT_ITEMS_LIST;

    @SerializedName("view")
    private PaginationView paginationView;

    public Items() {

    }

    /**
     * Copies references, so the new page shares the same members list and paginationView as the
     * source, and changes to that list show in both. error stays null, so a copy never reports an
     * error.
     */
    public Items(Items payload) {
        this.refContext = payload.refContext;
        this.refId = payload.refId;
        this.populated = payload.populated;
        this.refType = payload.refType;
        this.itemsPerPage = payload.itemsPerPage;
        this.totalItems = payload.totalItems;
        this.members = payload.members;
        this.paginationView = payload.paginationView;
    }

    /**
     * For example, copy(newList) on a page with refId "x" returns a page equal to the original.
     * This holds even though its members differ, because equals looks only at refId.
     */
    public Items copy(List<AbstractItem> newMembers) {

        Items copy = new Items(this);
        copy.members = newMembers;

        return copy;
    }

    protected Items(Parcel in) {
        refContext = in.readString();
        refId = in.readString();
        // populated travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        populated = in.readByte() != 0;
        refType = in.readString();
        itemsPerPage = in.readInt();
        totalItems = in.readInt();
        // The order must match writeToParcel: string, string, byte, string, int, int, the typed
        // member list, then the pagination view.
        members = in.createTypedArrayList(AbstractItem.CREATOR);
        paginationView = in.readParcelable(PaginationView.class.getClassLoader());
    }

    public static final Creator<Items> CREATOR = new Creator<Items>() {
        @Override
        public Items createFromParcel(Parcel in) {
            return new Items(in);
        }

        @Override
        public Items[] newArray(int size) {
            return new Items[size];
        }
    };

    public String getCollectionType() {
        return collectionType;
    }

    public String getRefContext() {
        return refContext;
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

    public int getTotalItems() {
        return totalItems;
    }

    /**
     * Never returns null. A null members field yields the shared empty list instead.
     */
    @NonNull
    public List<AbstractItem> getMembers() {
        return members == null ? AbstractItem.EMPTY_ABSTRACT_ITEMS_LIST : members;
    }

    public void setMembers(List<AbstractItem> members) {
        this.members = members;
    }

    public PaginationView getPaginationView() {
        return paginationView;
    }

    /**
     * Builds an error page whose members is a new mutable empty list and whose other fields keep
     * their defaults. hasError then returns true.
     */
    public static Items error(Throwable throwable) {
        Items items = new Items();
        items.error = throwable;
        items.members = new ArrayList<>();

        return items;
    }

    public boolean hasError() {
        return error != null;
    }

    public Throwable getError() {
        return error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(refContext);
        dest.writeString(refId);
        dest.writeByte((byte) (populated ? 1 : 0));
        dest.writeString(refType);
        dest.writeInt(itemsPerPage);
        dest.writeInt(totalItems);
        dest.writeTypedList(members);
        dest.writeParcelable(paginationView, flags);
    }

    /**
     * Two pages are equal when their refIds match, or when both are null, regardless of members,
     * counts or error.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Items)) return false;

        Items items = (Items) o;

        return getRefId() != null ? getRefId().equals(items.getRefId()) : items.getRefId() == null;

    }

    /**
     * Hashes refId alone, which matches equals. Pages with a null refId hash to 0.
     */
    @Override
    public int hashCode() {
        return getRefId() != null ? getRefId().hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Items{" +
                "refContext='" + refContext + '\'' +
                ", refId='" + refId + '\'' +
                ", populated=" + populated +
                ", refType='" + refType + '\'' +
                ", itemsPerPage=" + itemsPerPage +
                ", totalItems=" + totalItems +
                ", members=" + members +
                ", paginationView=" + paginationView +
                '}';
    }
}
