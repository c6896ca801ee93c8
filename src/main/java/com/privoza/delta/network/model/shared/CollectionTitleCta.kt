/*
 * A call-to-action on a collection title, made of an optional destination, a label and a URL. It
 * can be passed through an Android Parcel, and the field order must be the same on the write and
 * read sides.
 */
package com.privoza.delta.network.model.shared

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CollectionTitleCta(
        @SerializedName("destination")
        val destination: Destination?,
        @SerializedName("label")
        val label: String?,
        @SerializedName("url")
        val url: String?
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them: destination, label, url.
     * Destination's class loader is used to find its CREATOR.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(Destination::class.java.classLoader),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeParcelable(destination, flags)
            writeString(label)
            writeString(url)

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static CREATOR field to rebuild parcelled objects, so this companion must
     * keep that name.
     */
    companion object CREATOR : Parcelable.Creator<CollectionTitleCta> {
        override fun createFromParcel(parcel: Parcel): CollectionTitleCta {
            return CollectionTitleCta(parcel)
        }

        override fun newArray(size: Int): Array<CollectionTitleCta?> {
            return arrayOfNulls(size)
        }
    }
}
