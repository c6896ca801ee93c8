/*
 * Adds a promo type and a list of nested items to the base item fields. Gson fills these fields
 * through their SerializedName keys, and the item moves between components as a Parcel. The parcel
 * layout is the base item fields, then promoType, then the series list.
 */
package com.privoza.delta.network.model.shared.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CollectionPromoItem extends AbstractItem {

    @SerializedName("promoType")
    String promoType;
    @SerializedName("series")
    List<AbstractItem> series;

    public String getPromoType() {
        return promoType;
    }

    public List<AbstractItem> getSeries() {
        return series;
    }

    @NotNull
    @Override
    public String toString() {
        return "CollectionPromoItem{" +
                ", promoType=" + promoType +
                "} " + super.toString();
    }

    public CollectionPromoItem() {}

    protected CollectionPromoItem(@NotNull Parcel in) {
        // super(in) must run first because the base writer puts its fields ahead of promoType and
        // series.
        super(in);
        promoType = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        series = in.createTypedArrayList(AbstractItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel dest, int flags) {
        // The base fields go first so the byte order matches the parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(promoType);
        dest.writeTypedList(series);
    }

    public static final Parcelable.Creator<CollectionPromoItem> CREATOR = new Parcelable.Creator<CollectionPromoItem>() {
        @NotNull
        @Override
        public CollectionPromoItem createFromParcel(@NotNull Parcel in) {
            return new CollectionPromoItem(in);
        }

        @NotNull
        @Override
        public CollectionPromoItem[] newArray(int size) {
            return new CollectionPromoItem[size];
        }
    };
}
