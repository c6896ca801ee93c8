/*
 * Stores a chapter's start time, end time and type in private fields and exposes them through the
 * read-only StreamChapter properties. Parcelable support comes from @Parcelize, while Java
 * serialization uses the private hooks, which write end time, start time and type in that order.
 */
package com.valroto.android.video.player.args

import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class ParcelableStreamChapter(
        private var endTimeValue: Double?,
        private var startTimeValue: Double?,
        private var typeValue: String?
) : StreamChapter,
        Parcelable,
        Serializable {
    
    override val endTime: Double?
        get() = endTimeValue
    override val startTime: Double?
        get() = startTimeValue
    override val type: String?
        get() = typeValue
    
    @Throws(ClassNotFoundException::class, IOException::class)
    private fun readObject(aInputStream: ObjectInputStream) {
        // writeObject stores a null time as 0.0, so after a round trip that time comes back as 0.0
        // rather than null. The read order of end, start and then type must match the writer.
        endTimeValue = aInputStream.readDouble()
        startTimeValue = aInputStream.readDouble()
        typeValue = aInputStream.readObject() as String?
    }
    
    
    // Missing times are written as 0.0
    @Throws(ClassNotFoundException::class, IOException::class)
    private fun writeObject(aOutputStream: ObjectOutputStream) {
        endTimeValue?.let { aOutputStream.writeDouble(it) }
                ?: aOutputStream.writeDouble(0.0)
        startTimeValue?.let { aOutputStream.writeDouble(it) }
                ?: aOutputStream.writeDouble(0.0)
        aOutputStream.writeObject(typeValue)
    }
}
