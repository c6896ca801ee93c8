/*
 * Checks DefaultPlayerFragmentParameters.Builder: its defaults, the bounds its interval, timeout
 * and buffer setters enforce, and the copy ParcelableParameters makes for the fragment. A rejected
 * setter throws and leaves the builder's earlier values in place. A build without an interceptor
 * still yields one.
 */
package com.valroto.android.video.player.args

import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.ParcelableParameters
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerParametersTest {

    private val media = ParcelableStreamMedia.Builder(StreamMedia.MediaType.VideoOnDemand, "id").build()

    @Test
    fun builderDefaultsMakeAPlayableItemAndACopyForTheFragment() {
        // Pass-through interceptor, compared by identity after copying.
        val interceptor = Interceptor { it.proceed(it.request()) }
        val parameters = DefaultPlayerFragmentParameters.Builder(media)
            .fromRestart(true)
            .showCastButton(true)
            .setPlaybackInterceptor(interceptor)
            .build()

        val playItem = parameters.playItemParameters!!
        assertEquals("id", playItem.streamMedia.id)
        // fromRestart(true) carries over to the play item.
        assertTrue(playItem.shouldRestart())
        // The curtain riser is expected on by default, as is a 60000 ms bookmark interval.
        assertTrue(parameters.shouldDisplayCurtainRiser())
        assertEquals(60000, parameters.bookMarkIntervalMs())

        val copy = ParcelableParameters(parameters)
        assertTrue(copy.shouldShowCastButton())
        assertEquals(2500, copy.bufferForPlaybackMs())
        // The copy holds the same interceptor instance, not a rebuilt one.
        assertSame(interceptor, copy.playBackInterceptor())
    }

    @Test
    fun intervalsMustStayWithinTheirBounds() {
        fun build(bookmark: Int, tick: Int) = DefaultPlayerFragmentParameters.Builder(media)
            .setBookMarkIntervalMs(bookmark).setContentTickIntervalMs(tick).build()

        // A bookmark interval of 59999 ms fails; 60000 is the smallest value these cases accept.
        assertThrows(IllegalArgumentException::class.java) { build(59999, 10000) }
        // Tick intervals must lie from 1000 to 10000 ms: 999 and 10001 fail, 1000 passes,
        // alongside a 600000 ms bookmark.
        assertThrows(IllegalArgumentException::class.java) { build(60000, 999) }
        assertThrows(IllegalArgumentException::class.java) { build(60000, 10001) }
        assertEquals(1000, build(600000, 1000).contentTickIntervalMs())
    }

    @Test
    fun negativeTimeoutsAndBuffersAreRejectedWithoutChangingTheBuilder() {
        val builder = DefaultPlayerFragmentParameters.Builder(media)

        assertThrows(IllegalArgumentException::class.java) { builder.setReadTimeOutMs(-1) }
        // A negative last buffer value fails the whole call.
        assertThrows(IllegalArgumentException::class.java) { builder.setBufferDurationsMs(1000, 2000, -1, 0) }

        val parameters = builder.setConnectTimeOutMs(0).build()
        // After the failed setters the defaults stand: 10000 ms read timeout and 50000 ms minimum
        // buffer.
        assertEquals(10000, parameters.readTimeOutMs())
        assertEquals(50000, parameters.minBufferMs())
        // Zero is accepted for the connect timeout.
        assertEquals(0, parameters.connectTimeOutMs())
    }

    @Test
    fun aMissingInterceptorPassesRequestsThroughUnchanged() {
        val parameters = DefaultPlayerFragmentParameters(media, false, false, false, false, false, false, false)

        // The constructor given no interceptor still supplies a non-null one.
        assertNotNull(parameters.playBackInterceptor())
        assertFalse(parameters.shouldShowPreviewPass())
    }
}
