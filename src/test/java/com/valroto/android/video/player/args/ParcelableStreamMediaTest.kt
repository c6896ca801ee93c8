/*
 * Checks that a VOD ParcelableStreamMedia keeps its id and custom site section through each copy
 * path: a Parcel round trip, Java serialization, the copy constructor and Builder(media).
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelableStreamMediaTest {

    @Test
    fun aCustomSiteSectionSurvivesAParcelSerializationAndACopy() {
        val media = ParcelableStreamMedia.Builder(StreamMedia.MediaType.VideoOnDemand, "id").setCustomSiteSection("news_custom").build()

        val parcel = Parcel.obtain()
        media.writeToParcel(parcel, 0)
        // Rewinds so CREATOR reads from the start of what was written.
        parcel.setDataPosition(0)
        val fromParcel = ParcelableStreamMedia.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        // Java serialization through a byte array, read back as a separate object.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(media) } }.toByteArray()
        val fromStream = ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() } as ParcelableStreamMedia

        // All four copies face the same two assertions.
        listOf(fromParcel, fromStream, ParcelableStreamMedia(media), ParcelableStreamMedia.Builder(media).build()).forEach {
            assertEquals("news_custom", it.customSiteSection)
            assertEquals("id", it.id)
        }
    }
}
