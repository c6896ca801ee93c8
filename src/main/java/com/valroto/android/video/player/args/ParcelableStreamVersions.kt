/*
 * Holds one nullable cms string behind StreamVersions. ParcelableStreamContentSkuResolved nests
 * it, calling this class's writeToParcel and CREATOR directly in Parcel form and writing it as an
 * object under Java serialization.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * cms is a var so readObject can assign it, because Java deserialization skips this constructor.
 */
class ParcelableStreamVersions(
    private var cms: String?
) : StreamVersions, Parcelable, Serializable {
    @Throws(ClassNotFoundException::class, IOException::class)
    private fun readObject(objectInputStream: ObjectInputStream) {
        this.cms = objectInputStream.readObject() as String?
    }

    @Throws(ClassNotFoundException::class, IOException::class)
    private fun writeObject(objectOutputStream: ObjectOutputStream) {
        objectOutputStream.writeObject(cms)
    }

    override fun getCms(): String? {
        return cms
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the cms string with no header, so a parent parcel can embed it and read it back
     * with CREATOR.createFromParcel at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.cms)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamVersions> =
            object : Parcelable.Creator<ParcelableStreamVersions> {
                // Reads exactly one string, leaving the parcel positioned at the next field of any
                // enclosing writer.
                override fun createFromParcel(parcel: Parcel): ParcelableStreamVersions {
                    return ParcelableStreamVersions(
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ParcelableStreamVersions?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
