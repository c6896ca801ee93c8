/*
 * Checks the two configuration builders. BuilderForInit needs device fields but fills the stream
 * fields with placeholders. Builder, seeded from such a configuration, rejects it unless a real
 * stream id and a type are set. The init result also round-trips through a Parcel.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * readParcelable with a class loader is deprecated on newer Android, hence the suppression.
 */
@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class MediaMetadataLoaderConfigurationTest {

    /**
     * Sets every device field and is shared by the tests that need a valid init build.
     */
    private fun device() = MediaMetadataLoaderConfiguration.BuilderForInit()
        .deviceHeight(1080).deviceWidth(1920)
        .maxResolution(MediaMetadataLoaderConfiguration.MaxResolution.RES_720P)
        .os("Android").osv("15")

    @Test
    fun initConfigurationTakesThePlaceholderStreamAndTravelsInAParcel() {
        val configuration = device().setStreamTitle("Live").build()

        val parcel = Parcel.obtain()
        parcel.writeParcelable(configuration, 0)
        // Rewinds the parcel so reading starts at what was just written.
        parcel.setDataPosition(0)
        val copy = parcel.readParcelable<MediaMetadataLoaderConfiguration>(javaClass.classLoader)!!
        parcel.recycle()

        // No stream id was given, so the placeholder id and the UNKNOWN type come through.
        assertEquals("DEFAULT_STREAM_ID", copy.streamId)
        assertEquals("Live", copy.streamTitle)
        assertEquals(MediaMetadataLoaderConfiguration.StreamType.UNKNOWN, copy.streamType)
    }

    @Test
    fun strictBuilderNeedsARealStreamAndType() {
        val seed = device().build()

        val missingType = assertThrows(IllegalArgumentException::class.java) {
            MediaMetadataLoaderConfiguration.Builder(seed).streamId("show-1").build()
        }
        // The missing type is what gets reported; the id "show-1" alone is not enough.
        assertEquals(true, missingType.message?.startsWith("The StreamType must be set"))
        // A type without a real id also fails, since the seed only carries the placeholder id.
        assertThrows(IllegalArgumentException::class.java) {
            MediaMetadataLoaderConfiguration.Builder(seed).streamType(MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_VOD).build()
        }
        val built = MediaMetadataLoaderConfiguration.Builder(seed).streamId("show-1")
            .streamType(MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_LIVE).build()
        assertEquals("show-1", built.streamId)
    }

    @Test
    fun deviceFieldsAreRequiredAndHeightIsCheckedFirst() {
        val error = assertThrows(IllegalArgumentException::class.java) {
            MediaMetadataLoaderConfiguration.BuilderForInit().os("Android").build()
        }
        // Width, max resolution and osv are also missing, yet the message names height, the first
        // field checked.
        assertEquals("The device height must not be null", error.message)
    }
}
