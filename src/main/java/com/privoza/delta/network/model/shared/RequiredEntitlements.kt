/*
 * Carries the vod and live entitlement lists, lets them cross Android Parcel boundaries and makes
 * independent copies.
 */
package com.privoza.delta.network.model.shared

import android.os.Parcel
import android.os.Parcelable

data class RequiredEntitlements(
    val vod: List<String>? = null,
    val live: List<String>? = null
): Parcelable {
    /**
     * Reads vod then live, the same order writeToParcel writes them; a list written as null reads
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList()) {
    }

    fun copy(): RequiredEntitlements {
        // New ArrayLists keep the copy from sharing list instances with this object; a null list
        // stays null.
        return RequiredEntitlements(vod?.let { ArrayList(it) }, live?.let { ArrayList(it) })
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(vod)
        parcel.writeStringList(live)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequiredEntitlements> {
        override fun createFromParcel(parcel: Parcel): RequiredEntitlements {
            return RequiredEntitlements(parcel)
        }

        override fun newArray(size: Int): Array<RequiredEntitlements?> {
            return arrayOfNulls(size)
        }
    }
}
