/*
 * Call-to-action entry holding a label, a URL, an id read from the "_id" key and a nested
 * destination. It is carried across a Parcel as part of the AbstractItem hierarchy.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.CollectionCTADestination;
import com.google.gson.annotations.SerializedName;

public class CollectionCTA extends AbstractItem {

    String label;
    String url;
    @SerializedName("_id")
    String id;
    CollectionCTADestination destination;

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public CollectionCTADestination getDestination() {
        return destination;
    }

    /**
     * This order must match the Parcel constructor: label, url, id, then destination.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.url);
        dest.writeString(this.id);
        dest.writeParcelable(this.destination, flags);
    }

    /**
     * Passes the class loader of CollectionCTADestination so the nested Parcelable can be rebuilt.
     * A null destination written here reads back as null.
     */
    protected CollectionCTA(Parcel in) {
        this.label = in.readString();
        this.url = in.readString();
        this.id = in.readString();
        this.destination = in.readParcelable(CollectionCTADestination.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CollectionCTA> CREATOR = new Parcelable.Creator<CollectionCTA>() {
        @Override
        public CollectionCTA createFromParcel(Parcel source) {
            return new CollectionCTA(source);
        }

        @Override
        public CollectionCTA[] newArray(int size) {
            return new CollectionCTA[size];
        }
    };
}
