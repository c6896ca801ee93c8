/*
 * Writes a DownloadDeepLink to a Parcel and reads it back through CREATOR. The position must be
 * rewound to 0 before reading, and an equal result shows that every field was written and read in
 * the same order.
 */
package com.privoza.delta.utilities.deeplink

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadDeepLinkTest {

    @Test
    fun parcelRoundTripKeepsEveryFieldInOrder() {
        val link = DownloadDeepLink(DownloadDeepLink.DEEPLINK_LANDING_EPISODE_LIST, "video", "season")
        val parcel = Parcel.obtain()
        link.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        assertEquals(link, DownloadDeepLink.CREATOR.createFromParcel(parcel))
    }
}
