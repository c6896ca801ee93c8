/*
 * Pairs an optional default and an optional portrait stream variant into a value that can be sent
 * as a Parcelable or with Java serialization. The private hooks write default and then portrait as
 * whole objects, and they read them back in that same order, casting each to its nullable type.
 */
package com.valroto.android.video.player.args

import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class ParcelableStreamAutoPlayVideo(
        override var default: ParcelableStreamDefault?,
        override var portrait: ParcelableStreamPortrait?
) : StreamAutoPlayVideo,
        Parcelable,
        Serializable {
    @Throws(ClassNotFoundException::class, IOException::class)
    private fun readObject(aInputStream: ObjectInputStream) {
        default = aInputStream.readObject() as ParcelableStreamDefault?
        portrait = aInputStream.readObject() as ParcelableStreamPortrait?
    }
    
    
    @Throws(ClassNotFoundException::class, IOException::class)
    private fun writeObject(aOutputStream: ObjectOutputStream) {
        aOutputStream.writeObject(default)
        aOutputStream.writeObject(portrait)
    }
}
