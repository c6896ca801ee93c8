/*
 * Parcelable target for a home deep link: a tab id and an optional collection id. Both values are
 * nullable and pass through the parcel unchanged, so a null written comes back as null, not as an
 * empty string.
 */
package com.privoza.delta.utilities.deeplink

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.jvm.JvmField

@StabilityInferred(parameters = 0)
data class HomeDeepLink(
    val tabId: String?,
    val collectionId: String? = null
) : Parcelable {

    /**
     * The read order tabId then collectionId must match writeToParcel.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(tabId)
        writeString(collectionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeDeepLink> = object : Parcelable.Creator<HomeDeepLink> {
            override fun createFromParcel(source: Parcel): HomeDeepLink = HomeDeepLink(source)
            override fun newArray(size: Int): Array<HomeDeepLink?> = arrayOfNulls(size)
        }
    }
}
