/*
 * Holds a season's headline and number as Gson reads them, and writes both to a Parcel so that
 * CREATOR can rebuild an equal Season.
 */
package com.privoza.delta.network.model.shared

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

data class Season(
    @SerializedName("headline") val name: String? = null,
    @SerializedName("seasonNumber") val number: Int = 0
) : Parcelable {

    /**
     * Reads the string, then the int, in the same order that writeToParcel writes them; the parcel
     * stores no field names, so changing either order would misread it.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(name)
            writeInt(number)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Season> = object : Parcelable.Creator<Season> {
            override fun createFromParcel(parcel: Parcel): Season {
                return Season(parcel)
            }

            override fun newArray(size: Int): Array<Season?> {
                return arrayOfNulls(size)
            }
        }
    }
}
