/*
 * Carries a live call sign between Android components as a Parcelable. CREATOR rebuilds it through
 * the Parcel constructor, which reads back the single string that writeToParcel wrote.
 */
package com.privoza.delta.utilities.deeplink

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class LiveDeepLink(
        val callSign: String = ""
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LiveDeepLink> = object : Parcelable.Creator<LiveDeepLink> {
            override fun createFromParcel(source: Parcel): LiveDeepLink = LiveDeepLink(source)
            override fun newArray(size: Int): Array<LiveDeepLink?> = arrayOfNulls(size)
        }
    }

    /**
     * A null read becomes the empty default, so callSign is never null after unparcelling.
     */
    constructor(source: Parcel) : this(source.readString() ?: "")

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(callSign)
    }

}
