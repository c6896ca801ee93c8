/*
 * Parcelable target for a find deep link: a panel id, a panel headline and a custom view name, all
 * defaulting to empty. writeToParcel and the Parcel constructor use the same field order, and null
 * strings read back become empty strings.
 */
package com.privoza.delta.utilities.deeplink

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.jvm.JvmField

@StabilityInferred(parameters = 0)
data class FindDeepLink(
    val panelId: String = "",
    val panelHeadline: String = "",
    val customFindView: String = ""
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes: panelId, panelHeadline, customFindView.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: ""
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(panelId)
        writeString(panelHeadline)
        writeString(customFindView)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FindDeepLink> = object : Parcelable.Creator<FindDeepLink> {
            override fun createFromParcel(source: Parcel): FindDeepLink = FindDeepLink(source)
            override fun newArray(size: Int): Array<FindDeepLink?> = arrayOfNulls(size)
        }
    }

}
