/*
 * Keeps one nullable portrait url behind StreamPortrait. The Java-serialization hooks and the
 * Parcel creator each carry just that string, so null stays null both ways.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * url is mutable because readObject assigns it on an instance built without this constructor.
 */
class ParcelableStreamPortrait(
    private var url: String?
) : StreamPortrait, Parcelable, Serializable {
    @Throws(ClassNotFoundException::class, IOException::class)
    private fun readObject(objectInputStream: ObjectInputStream) {
        this.url = objectInputStream.readObject() as String?
    }

    @Throws(ClassNotFoundException::class, IOException::class)
    private fun writeObject(objectOutputStream: ObjectOutputStream) {
        objectOutputStream.writeObject(url)
    }

    override fun getUrl(): String? {
        return url
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamPortrait> =
            object : Parcelable.Creator<ParcelableStreamPortrait> {
                // Consumes the one string writeToParcel wrote, returning null where null was
                // written.
                override fun createFromParcel(parcel: Parcel): ParcelableStreamPortrait {
                    return ParcelableStreamPortrait(
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ParcelableStreamPortrait?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
