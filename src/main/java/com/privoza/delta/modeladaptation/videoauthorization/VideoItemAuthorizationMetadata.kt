/*
 * Carries three authorization flags of a video item across Android components as a Parcelable, one
 * byte per flag, 1 for true and 0 for false.
 */
package com.privoza.delta.modeladaptation.videoauthorization

import android.os.Parcel
import android.os.Parcelable

/**
 * What a video item says about the user's authorization for it, kept for playback and analytics.
 */
data class VideoItemAuthorizationMetadata(
    val hasAuthorizationError: Boolean,
    val isRestrictedContent: Boolean,
    val isUserEntitled: Boolean
) : Parcelable {

    /**
     * Reads the bytes in the order writeToParcel writes them, and any non-zero byte counts as
     * true; changing the order in only one place would swap flags.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (hasAuthorizationError) 1 else 0)
        parcel.writeByte(if (isRestrictedContent) 1 else 0)
        parcel.writeByte(if (isUserEntitled) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * readers look up.
     */
    companion object CREATOR : Parcelable.Creator<VideoItemAuthorizationMetadata> {
        override fun createFromParcel(parcel: Parcel): VideoItemAuthorizationMetadata = VideoItemAuthorizationMetadata(parcel)

        override fun newArray(size: Int): Array<VideoItemAuthorizationMetadata?> = arrayOfNulls(size)
    }
}
