/*
 * Groups three nullable auto-play item variants (default, portrait handset and portrait tablet)
 * into one value that can travel as a Parcelable or through Java serialization. For serialization
 * the hooks write the three items as objects, so each non-null item is serialized in turn by
 * ParcelableStreamAutoPlayItem's own hooks.
 */
package com.valroto.android.video.player.args

import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class ParcelableStreamAutoPlayStill(
        override var default: ParcelableStreamAutoPlayItem?,
        override var portraitHandset: ParcelableStreamAutoPlayItem?,
        override var portraitTablet: ParcelableStreamAutoPlayItem?
) : StreamAutoPlayStill,
        Parcelable,
        Serializable {
    
    @Throws(ClassNotFoundException::class, IOException::class)
    private fun readObject(aInputStream: ObjectInputStream) {
        // Reads must follow the exact order writeObject used, or the items would land in the wrong
        // slots.
        default = aInputStream.readObject() as ParcelableStreamAutoPlayItem?
        portraitHandset = aInputStream.readObject() as ParcelableStreamAutoPlayItem?
        portraitTablet = aInputStream.readObject() as ParcelableStreamAutoPlayItem?
    }
    
    
    @Throws(ClassNotFoundException::class, IOException::class)
    private fun writeObject(aOutputStream: ObjectOutputStream) {
        aOutputStream.writeObject(default)
        aOutputStream.writeObject(portraitHandset)
        aOutputStream.writeObject(portraitTablet)
    }
}
