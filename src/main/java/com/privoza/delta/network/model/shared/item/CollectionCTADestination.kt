/*
 * Parcelable pair of a panel id and a filter name, written to and read back from a Parcel in that
 * same order.
 */
package com.privoza.delta.network.model.shared.item

import android.os.Parcel
import android.os.Parcelable

data class CollectionCTADestination(
    val panelId: String?,
    val filterName: String?
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes, and either field may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(panelId)
        parcel.writeString(filterName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android can find it as this class's Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<CollectionCTADestination> {
        override fun createFromParcel(parcel: Parcel): CollectionCTADestination {
            return CollectionCTADestination(parcel)
        }

        override fun newArray(size: Int): Array<CollectionCTADestination?> {
            return arrayOfNulls(size)
        }
    }
}
