/*
 * One step of the purchase flow, read by Gson and made Parcelable so it can travel inside
 * IapFlowConfig. Its modules are nested the same way through IapModule's CREATOR.
 */
package com.privoza.delta.configuration.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IapMajorStep(

        val id: String?,

        val title: String?,

        val visible: Boolean,

        @SerializedName("breadcrumbs")
        val showBreadcrumb: Boolean,

        @SerializedName("collection_views")
        val modules: List<IapModule>?
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them: two strings, two flag bytes, then
     * the module list. Reordering either side misaligns every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArrayList(IapModule.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // Each Boolean is written as one byte, 1 or 0, and any nonzero byte reads back as true.
        parcel.writeByte(if (visible) 1 else 0)
        parcel.writeByte(if (showBreadcrumb) 1 else 0)
        parcel.writeTypedList(modules)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IapMajorStep> {
        override fun createFromParcel(parcel: Parcel): IapMajorStep {
            return IapMajorStep(parcel)
        }

        override fun newArray(size: Int): Array<IapMajorStep?> {
            return arrayOfNulls(size)
        }
    }
}
