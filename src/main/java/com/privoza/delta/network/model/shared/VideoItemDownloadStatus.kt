/*
 * Models a video's download state as a closed set of Parcelable variants, each carrying a progress
 * number. Queued, Downloading and Paused keep the progress they are built with, defaulting to
 * START_PROGRESS, while NotDownloaded, Expired and Error fix it at 0 and Downloaded at 100. Every
 * variant writes exactly one int to a Parcel, and its CREATOR reads exactly one int back and
 * rebuilds that same variant.
 */
package com.privoza.delta.network.model.shared

import android.os.Parcel
import android.os.Parcelable

/**
 * Progress for NotDownloaded, Expired and Error.
 */
private const val NO_PROGRESS = 0

/**
 * Progress reported by Downloaded only.
 */
private const val FINISHED_PROGRESS = 100

/**
 * progress is open so the data-class variants can expose their own constructor value, while the
 * fixed variants read the value passed here.
 */
sealed class VideoItemDownloadStatus constructor(open val progress: Int) : Parcelable {

    /**
     * A plain class, not a data class, so equality is by reference: two separately made
     * NotDownloaded instances are not equal, unlike Queued(1) == Queued(1).
     */
    class NotDownloaded() : VideoItemDownloadStatus(NO_PROGRESS) {
        /**
         * Restoring discards the int read from the parcel, so progress always comes back as the
         * fixed value.
         */
        constructor(parcel: Parcel) : this() {
            parcel.readInt()
        }

        /**
         * Writes the fixed 0 so this variant has the same one-int layout as the others.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(progress)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NotDownloaded> {
            override fun createFromParcel(parcel: Parcel): NotDownloaded {
                return NotDownloaded(parcel)
            }

            /**
             * Returns an array of the requested size filled with nulls, as Parcelable.Creator
             * expects.
             */
            override fun newArray(size: Int): Array<NotDownloaded?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The super call always receives START_PROGRESS, but the overriding property returns the
     * constructor argument, so Queued(40).progress is 40.
     */
    data class Queued constructor(override val progress: Int = START_PROGRESS) : VideoItemDownloadStatus(START_PROGRESS) {
        /**
         * Reads back the int written by writeToParcel, so a Queued(40) round-trips as Queued(40).
         */
        constructor(parcel: Parcel) : this(parcel.readInt())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(progress)
        }

        /**
         * 0 means the parcelled content holds no special objects such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android finds this companion by the name CREATOR to rebuild a Queued from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<Queued> {
            override fun createFromParcel(parcel: Parcel): Queued {
                return Queued(parcel)
            }

            override fun newArray(size: Int): Array<Queued?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Equality and hashCode depend only on progress, so Downloading(30) equals another
     * Downloading(30) but not Paused(30), which is a different class.
     */
    data class Downloading constructor(override val progress: Int = START_PROGRESS) : VideoItemDownloadStatus(progress) {
        constructor(parcel: Parcel) : this(parcel.readInt())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(progress)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Downloading> {
            override fun createFromParcel(parcel: Parcel): Downloading {
                return Downloading(parcel)
            }

            override fun newArray(size: Int): Array<Downloading?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same layout as Downloading and differs only in type, which callers can tell apart with a
     * when over the sealed class.
     */
    data class Paused constructor(override val progress: Int = START_PROGRESS) : VideoItemDownloadStatus(progress) {
        constructor(parcel: Parcel) : this(parcel.readInt())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(progress)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Paused> {
            override fun createFromParcel(parcel: Parcel): Paused {
                return Paused(parcel)
            }

            override fun newArray(size: Int): Array<Paused?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Downloaded() : VideoItemDownloadStatus(FINISHED_PROGRESS)  {
        /**
         * The int is read even though it is ignored, so the parcel position advances past what
         * writeToParcel wrote.
         */
        constructor(parcel: Parcel) : this() {
            parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Always writes 100.
            parcel.writeInt(progress)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VideoItemDownloadStatus.Downloaded> {
            override fun createFromParcel(parcel: Parcel): VideoItemDownloadStatus.Downloaded {
                return VideoItemDownloadStatus.Downloaded(parcel)
            }

            override fun newArray(size: Int): Array<VideoItemDownloadStatus.Downloaded?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Expired() : VideoItemDownloadStatus(NO_PROGRESS)  {
        constructor(parcel: Parcel) : this() {
            parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(progress)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Expired> {
            override fun createFromParcel(parcel: Parcel): Expired {
                return Expired(parcel)
            }

            override fun newArray(size: Int): Array<Expired?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Carries no error detail; only the fixed 0 progress is parcelled.
     */
    class Error() : VideoItemDownloadStatus(NO_PROGRESS)  {
        constructor(parcel: Parcel) : this() {
            parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(progress)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error {
                return Error(parcel)
            }

            override fun newArray(size: Int): Array<Error?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Reads one int from the parcel as progress and passes it to the primary constructor.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt())

    companion object {
        // Default progress for Queued, Downloading and Paused, so a freshly made Downloading()
        // reports 1, not 0.
        const val START_PROGRESS = 1
    }
}
