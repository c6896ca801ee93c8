/*
 * Holds the ordered purchase-flow steps that Gson reads from iap_collections. As a Parcelable it
 * can be placed in Bundles, and the step list is written and rebuilt through IapMajorStep's
 * CREATOR.
 */
package com.privoza.delta.configuration.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IapFlowConfig(

    @SerializedName("iap_collections")
    val steps: List<IapMajorStep>? = null
) : Parcelable {
    /**
     * Must read exactly what writeToParcel wrote; a null step list stays null after the round
     * trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(IapMajorStep.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(steps)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IapFlowConfig> {
        override fun createFromParcel(parcel: Parcel): IapFlowConfig {
            return IapFlowConfig(parcel)
        }

        override fun newArray(size: Int): Array<IapFlowConfig?> {
            return arrayOfNulls(size)
        }
    }
}
