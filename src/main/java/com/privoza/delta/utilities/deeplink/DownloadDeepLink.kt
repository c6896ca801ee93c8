/*
 * Parcelable target for a download deep link: a landing screen name plus optional video and season
 * URLs, which default to empty. The three strings are written and read in one fixed order, and a
 * null read from the parcel becomes an empty string, so every field is non-null after a round
 * trip.
 */
package com.privoza.delta.utilities.deeplink

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.jvm.JvmField

@StabilityInferred(parameters = 0)
data class DownloadDeepLink(
    val landing: String,
    val videoUrl: String = "",
    val seasonUrl: String = ""
) : Parcelable {

    /**
     * The read order landing, videoUrl, seasonUrl must match writeToParcel. Swapping either side
     * would silently shuffle the values.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: ""
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(landing)
        writeString(videoUrl)
        writeString(seasonUrl)
    }

    companion object {
        /**
         * Landing value that names the episode-list screen.
         */
        const val DEEPLINK_LANDING_EPISODE_LIST = "EpisodeList"

        @JvmField
        val CREATOR: Parcelable.Creator<DownloadDeepLink> = object : Parcelable.Creator<DownloadDeepLink> {
            override fun createFromParcel(source: Parcel): DownloadDeepLink = DownloadDeepLink(source)
            override fun newArray(size: Int): Array<DownloadDeepLink?> = arrayOfNulls(size)
        }
    }

}
