/*
 * Models one detail-screen panel that Gson fills from JSON by the serialized names, and makes it
 * Parcelable so Android can pass it between components. The parcel constructor reads the twelve
 * constructor fields and then refId and refType from AbstractItem. It reads them in the same order
 * that writeToParcel writes them, so the two methods must change together.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

import android.os.Parcel
import android.os.Parcelable
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.google.gson.annotations.SerializedName

data class DetailsScreenPanel(
    @SerializedName("id") val id: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("ctaText") val ctaText: String? = null,
    @SerializedName("alternativeHeadline") val alternativeHeadline: String? = null,
    @SerializedName("collectionType") val collectionType: String? = null,
    @SerializedName("headline") val headline: String? = null,
    @SerializedName("images") val itemImages: ItemImages? = ItemImages(),
    @SerializedName("items") val items: Items? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("panelType") val panelType: String? = null,
    @SerializedName("promoType") val promoType: String? = null,
    @SerializedName("validFor") val validFor: Long?
) : AbstractItem() {

    /**
     * Reads are positional, so one mismatched read shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ItemImages::class.java.classLoader),
        parcel.readParcelable(Items::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long
    ) {
        // A null refId or refType that was written out comes back as an empty string.
        refId = parcel.readString() ?: ""
        refType = parcel.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(description)
        dest.writeString(ctaText)
        dest.writeString(alternativeHeadline)
        dest.writeString(collectionType)
        dest.writeString(headline)
        dest.writeParcelable(itemImages, flags)
        dest.writeParcelable(items, flags)
        dest.writeString(name)
        dest.writeString(panelType)
        dest.writeString(promoType)
        // writeValue records the value's type, so a null validFor is read back as null rather than
        // zero.
        dest.writeValue(validFor)
        dest.writeString(refId)
        dest.writeString(refType)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework uses this to rebuild panels through the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<DetailsScreenPanel> {
        override fun createFromParcel(parcel: Parcel): DetailsScreenPanel {
            return DetailsScreenPanel(parcel)
        }

        override fun newArray(size: Int): Array<DetailsScreenPanel?> {
            return arrayOfNulls(size)
        }
    }
}
