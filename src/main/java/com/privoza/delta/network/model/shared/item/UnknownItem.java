/*
 * Item that adds no fields of its own: parcelling and unparcelling go entirely through
 * AbstractItem, and empty() builds an item that only carries a ref type.
 */
package com.privoza.delta.network.model.shared.item;

import android.os.Parcel;
import android.os.Parcelable;

public class UnknownItem extends AbstractItem {

    public static final Parcelable.Creator<UnknownItem> CREATOR = new Parcelable.Creator<UnknownItem>() {
        @Override
        public UnknownItem createFromParcel(Parcel in) {
            return new UnknownItem(in);
        }

        @Override
        public UnknownItem[] newArray(int size) {
            return new UnknownItem[size];
        }
    };

    public UnknownItem() { }

    protected UnknownItem(Parcel in) {
        super(in);
    }

    /**
     * Stores the empty string in place of a null refType.
     */
    public static UnknownItem empty(String refType){
        UnknownItem item = new UnknownItem();
        item.setRefType(refType != null ? refType : "");
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
