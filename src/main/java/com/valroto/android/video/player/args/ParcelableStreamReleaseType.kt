/*
 * Carries four nullable strings for a release entry behind StreamReleaseType and moves them
 * through Java serialization or an Android Parcel. Both routes use the same fixed order: adType,
 * aspectRatio, language, releaseType. Because all four are plain strings, a reader that drifts out
 * of order fails silently rather than with an error. For example, swapping language and
 * releaseType on one side alone would hand each getter the other's value.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * All properties are vars so readObject can fill them on an instance that Java deserialization
 * creates without calling this constructor.
 */
class ParcelableStreamReleaseType(
    private var adType: String?,
    private var aspectRatio: String?,
    private var language: String?,
    private var releaseType: String?
) : StreamReleaseType, Parcelable, Serializable {
    /**
     * Reads in the order writeObject writes; each value is cast back to String? and may be null.
     */
    @Throws(ClassNotFoundException::class, IOException::class)
    private fun readObject(objectInputStream: ObjectInputStream) {
        adType = objectInputStream.readObject() as String?
        this.aspectRatio = objectInputStream.readObject() as String?
        this.language = objectInputStream.readObject() as String?
        this.releaseType = objectInputStream.readObject() as String?
    }

    @Throws(ClassNotFoundException::class, IOException::class)
    private fun writeObject(objectOutputStream: ObjectOutputStream) {
        objectOutputStream.writeObject(adType)
        objectOutputStream.writeObject(aspectRatio)
        objectOutputStream.writeObject(language)
        objectOutputStream.writeObject(releaseType)
    }

    override fun getAdType(): String? {
        return adType
    }

    override fun getAspectRatio(): String? {
        return aspectRatio
    }

    override fun getLanguage(): String? {
        return language
    }

    override fun getReleaseType(): String? {
        return releaseType
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the contract that CREATOR's argument order follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.adType)
        parcel.writeString(this.aspectRatio)
        parcel.writeString(this.language)
        parcel.writeString(this.releaseType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamReleaseType> =
            object : Parcelable.Creator<ParcelableStreamReleaseType> {
                // The four readString calls run left to right and map onto the constructor
                // parameters in the order writeToParcel wrote them.
                override fun createFromParcel(parcel: Parcel): ParcelableStreamReleaseType {
                    return ParcelableStreamReleaseType(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ParcelableStreamReleaseType?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
