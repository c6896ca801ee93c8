/*
 * Holds a server reference ("@id", "@type") and a plain id, and writes all three into an Android
 * Parcel as strings.
 */
package com.privoza.delta.network.model.shared

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HouseIDLinked(
        @SerializedName("@id") val refId: String? = "",
        @SerializedName("@type") val refType: String? = "",
        val id: String? = ""): Parcelable
{
    // Reads refId, refType and id in the order writeToParcel writes them; changing either order
    // alone would swap the values.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refId)
        parcel.writeString(refType)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Android finds this object by the name CREATOR to rebuild instances from a Parcel.
    companion object CREATOR : Parcelable.Creator<HouseIDLinked> {
        override fun createFromParcel(parcel: Parcel): HouseIDLinked {
            return HouseIDLinked(parcel)
        }

        override fun newArray(size: Int): Array<HouseIDLinked?> {
            return arrayOfNulls(size)
        }
    }
}
