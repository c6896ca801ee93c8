/*
 * Holds one nullable URL that can be passed as a Parcelable, through the code @Parcelize generates
 * from the constructor property. It can also travel through Java serialization, where the private
 * writeObject and readObject hooks write and read just that one object.
 */
package com.valroto.android.video.player.args

import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class ParcelableStreamAutoPlayItem(override var url: String?) :
    StreamAutoPlayItem,
    Parcelable,
    Serializable {
    
    @Throws(ClassNotFoundException::class, IOException::class)
    private fun readObject(aInputStream: ObjectInputStream) {
        url = aInputStream.readObject() as String?
    }
    
    
    @Throws(ClassNotFoundException::class, IOException::class)
    private fun writeObject(aOutputStream: ObjectOutputStream) {
        aOutputStream.writeObject(url)
    }
}
