/*
 * Holds an id and a type behind StreamFavoritableItem and moves them through Java serialization or
 * an Android Parcel. Both routes write id, then type, and read them back in that same order, so
 * reordering either side alone would swap the two values without any error. Null in either field
 * round-trips.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Both properties are vars because readObject assigns them on an instance that Java
 * deserialization creates without this constructor.
 */
class ParcelableStreamFavoritableItem(
    private var id: String?,
    private var type: String?
) : StreamFavoritableItem, Parcelable, Serializable {
    /**
     * Java serialization calls this private hook instead of the constructor; id must be read
     * before type to mirror writeObject.
     */
    @Throws(ClassNotFoundException::class, IOException::class)
    private fun readObject(objectInputStream: ObjectInputStream) {
        this.id = objectInputStream.readObject() as String?
        this.type = objectInputStream.readObject() as String?
    }

    @Throws(ClassNotFoundException::class, IOException::class)
    private fun writeObject(objectOutputStream: ObjectOutputStream) {
        objectOutputStream.writeObject(id)
        objectOutputStream.writeObject(type)
    }

    override fun getId(): String? {
        return id
    }

    override fun getType(): String? {
        return type
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamFavoritableItem> =
            object : Parcelable.Creator<ParcelableStreamFavoritableItem> {
                // Arguments are evaluated left to right, so the first readString gets id and the
                // second gets type, matching the order writeToParcel wrote them.
                override fun createFromParcel(parcel: Parcel): ParcelableStreamFavoritableItem {
                    return ParcelableStreamFavoritableItem(
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ParcelableStreamFavoritableItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
