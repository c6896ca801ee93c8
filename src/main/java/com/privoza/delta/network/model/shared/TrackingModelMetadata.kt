/*
 * Carries five nullable recommendation tracking IDs that Gson reads from JSON keys, and sends them
 * through a Parcel as five strings in a fixed order.
 */
package com.privoza.delta.network.model.shared

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TrackingModelMetadata(
        @SerializedName("sourceId") val pageRecsSourceId: String?,
        @SerializedName("configurationId") val pageRecsConfigurationId: String?,
        @SerializedName("resultSetId") val pageRecsResultSetId: String?,
        @SerializedName("requestId") val pageRecsRequestId: String?,
        @SerializedName("modelId") val pageRecsModelId: String?
) : Parcelable {
    /**
     * Reads the five strings in the exact order that writeToParcel writes them, because position
     * is the only link between the two sides.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * A null field is written as a null string and is read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageRecsSourceId)
        parcel.writeString(pageRecsConfigurationId)
        parcel.writeString(pageRecsResultSetId)
        parcel.writeString(pageRecsRequestId)
        parcel.writeString(pageRecsModelId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android looks up on
     * Parcelable classes.
     */
    companion object CREATOR : Parcelable.Creator<TrackingModelMetadata> {
        override fun createFromParcel(parcel: Parcel): TrackingModelMetadata {
            return TrackingModelMetadata(parcel)
        }

        override fun newArray(size: Int): Array<TrackingModelMetadata?> {
            return arrayOfNulls(size)
        }
    }


}
