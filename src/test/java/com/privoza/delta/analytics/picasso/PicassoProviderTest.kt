/*
 * Checks that the app's Picasso instance keeps loaded images in a disk cache. A local HTTP server
 * serves a 1×1 PNG with a 60-second max-age and counts the requests it gets. The image is loaded
 * once, then again with the memory cache skipped and the network forbidden. The second load
 * succeeds while the count stays at 1, so the image came from disk.
 */
package com.privoza.delta.analytics.picasso

import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PicassoProviderTest {

    @Test
    fun anImageLoadedOnceLoadsAgainFromTheDiskCacheUnderTheOfflinePolicy() {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val requests = AtomicInteger()
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests.incrementAndGet()
            // The max-age lets the HTTP cache store the response and reuse it offline.
            exchange.responseHeaders.add("Cache-Control", "max-age=60")
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        server.start()
        // Picasso's blocking get() refuses to run on the main thread, so both loads run on this
        // executor and are awaited with Future.get().
        val loads = Executors.newSingleThreadExecutor()
        try {
            val url = "http://127.0.0.1:${server.address.port}/logo.png"
            val picasso = PicassoProvider.getPicasso(RuntimeEnvironment.getApplication())
            loads.submit(Callable { picasso.load(url).get() }).get()

            val offline = loads.submit(Callable {
                picasso.load(url).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.OFFLINE).get()
            }).get()

            assertNotNull(offline)
            assertEquals(1, requests.get())
        } finally {
            loads.shutdown()
            server.stop(0)
        }
    }
}
