/*
 * Checks image sizing. ImageScalingUtils must produce dimensions that keep an aspect ratio.
 * ImageResizer and ImageUrl must add downsize and output-format query parameters.
 * NetworkLogoTransformation must request a logo sized for each bitmap it transforms. The last test
 * installs a Picasso request handler that records every requested URI and then fails the load, so
 * the test checks only which URLs were asked for.
 */
package com.privoza.delta.commonuilib.imageutil

import android.graphics.Bitmap
import android.net.Uri
import com.privoza.delta.commonuilib.AspectRatio
import com.privoza.delta.commonuilib.ImageScalingUtils
import com.privoza.delta.commonuilib.ScaleType
import com.privoza.delta.commonuilib.ScaledDimensions
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ImageSizingTest {

    private val resizer = ImageResizer()

    @Test
    fun scaledSizesKeepTheAspectRatioAndFallBackBeforeLayout() {
        // 1000 × 9 / 16 = 562.5, truncated to 562. A width of 0 falls back to 500, giving 281.
        // With SCALE_WIDTH the width is derived from 180 instead: 180 × 16 / 9 = 320.
        assertEquals(ScaledDimensions(1000, 562), ImageScalingUtils.getScaledDimensions(1000, 500))
        assertEquals(ScaledDimensions(500, 281), ImageScalingUtils.getScaledDimensions(0, 500))
        assertEquals(ScaledDimensions(320, 180),
            ImageScalingUtils.getScaledDimensions(180, 90, AspectRatio.AspectRatio_16_9, ScaleType.SCALE_WIDTH))
    }

    @Test
    fun resizedUrlsAskForTheGivenSidesInWebP() {
        // The existing query x=1 is kept, and downsize gets both sides plus the webp format.
        val both = Uri.parse(resizer.createUrl("https://img/a.jpg?x=1", 300, 200))
        assertEquals("300px:200px", both.getQueryParameter("downsize"))
        assertEquals("webp", both.getQueryParameter("output-format"))
        assertEquals("1", both.getQueryParameter("x"))

        // A side that is not given becomes "*". With useWebP false there is no output-format
        // parameter, and extra params are added as given.
        assertEquals("300px:*", Uri.parse(resizer.createUrlByWidth("https://img/a.jpg", 300)).getQueryParameter("downsize"))
        val byHeight = Uri.parse(resizer.createUrlByHeight("https://img/a.jpg", 90, useWebP = false, params = mapOf("q" to "80")))
        assertEquals("*:90px", byHeight.getQueryParameter("downsize"))
        assertNull(byHeight.getQueryParameter("output-format"))
        assertEquals("80", byHeight.getQueryParameter("q"))
    }

    @Test
    fun imageUrlsAppendTheEncodedSizeThenTheFormat() {
        // The colon and star are percent-encoded as %3A and %2A. downsize always comes after any
        // existing query and before output-format.
        assertEquals("https://img/a.jpg?downsize=%2A%3A300px&output-format=webp",
            ImageUrl.fixedHeight("https://img/a.jpg", 300).asWebP().url)
        assertEquals("https://img/a.jpg?v=2&downsize=300px%3A%2A", ImageUrl.fixedWidth("https://img/a.jpg?v=2", 300).url)
        assertEquals("https://img/a.jpg?downsize=640px%3A360px", ImageUrl.exactSize("https://img/a.jpg", 640, 360).url)
    }

    @Test
    fun noUrlOrNoSizeGivesNoUrl() {
        // A null or empty URL gives null. So do a zero width and a negative height.
        assertNull(resizer.createUrl(null, 300))
        assertNull(resizer.createUrl("", 300))
        assertNull(resizer.createUrl("https://img/a.jpg", 0, -1))
    }

    @Test
    fun aReusedNetworkLogoAsksForEachImagesOwnHeightAndKeepsItsKey() {
        val asked = mutableListOf<String>()
        val picasso = Picasso.Builder(RuntimeEnvironment.getApplication()).addRequestHandler(object : RequestHandler() {
            override fun canHandleRequest(data: Request) = true
            // The URI is recorded before the throw, so every request is counted even though none
            // produces an image.
            override fun load(request: Request, networkPolicy: Int): Result = throw IOException(request.uri.toString().also { asked += it })
        }).build()
        val logo = NetworkLogoTransformation(picasso, "https://img/logo.png", 0, 1f, 0.25f)
        // The key is taken before any transform and must be unchanged afterwards, so sizing per
        // bitmap never changes the cache key.
        val key = logo.key()

        // Picasso loads the logo blocking, which it allows only off the main thread.
        Executors.newSingleThreadExecutor().submit {
            // The same transformation is reused on bitmaps of two heights. The requests ask for a
            // quarter of each height: 400 gives 100px and 200 gives 50px.
            logo.transform(Bitmap.createBitmap(10, 400, Bitmap.Config.ARGB_8888))
            logo.transform(Bitmap.createBitmap(10, 200, Bitmap.Config.ARGB_8888))
        }.get()
        // The executor's get() has already waited for both transforms, so shutting down here
        // cannot cut a request short.
        picasso.shutdown()

        assertEquals(listOf("https://img/logo.png?downsize=%2A%3A100px&output-format=webp",
            "https://img/logo.png?downsize=%2A%3A50px&output-format=webp"), asked)
        assertEquals(key, logo.key())
    }
}
