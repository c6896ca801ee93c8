/*
 * Target of a call-to-action, given by a panel id and a filter name. It is made parcelable by
 * writing the two strings in the order the Parcel constructor reads them back.
 */
package com.privoza.delta.network.model.shared

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Destination(
        @SerializedName("panelId")
        val panelId: String?,
        @SerializedName("filterName")
        val filterName: String?
) : Parcelable {

    /**
     * The read order must match writeToParcel exactly, since Parcel values carry no names;
     * swapping them would swap panelId and filterName.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(panelId)
            writeString(filterName)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this static CREATOR when it rebuilds Destination values from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Destination> {
        override fun createFromParcel(parcel: Parcel): Destination {
            return Destination(parcel)
        }

        override fun newArray(size: Int): Array<Destination?> {
            return arrayOfNulls(size)
        }
    }
}
