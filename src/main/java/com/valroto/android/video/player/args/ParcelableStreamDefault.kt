/*
 * Wraps a single nullable url behind StreamDefault so it can be passed through Java serialization
 * or as an Android Parcel. Each route writes and reads back that one string, and null round-trips
 * both ways.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * url is a var so readObject can set it, because Java deserialization does not run this
 * constructor.
 */
class ParcelableStreamDefault(
    private var url: String?
) : StreamDefault, Parcelable, Serializable {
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
        val CREATOR: Parcelable.Creator<ParcelableStreamDefault> =
            object : Parcelable.Creator<ParcelableStreamDefault> {
                // Reads the single string writeToParcel wrote; a null stays null.
                override fun createFromParcel(parcel: Parcel): ParcelableStreamDefault {
                    return ParcelableStreamDefault(
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ParcelableStreamDefault?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
