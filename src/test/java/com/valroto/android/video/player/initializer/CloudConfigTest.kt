/*
 * Checks how DefaultCloudConfigService and CloudConfigBody produce the player's cloud config. The
 * config can be fetched from a server or parsed by Moshi, with defaults for missing fields. It is
 * replaced entirely by defaults when the fetch fails or returns nothing. The service's retrofit
 * field can be swapped for a fake CloudConfigAPI, and the last test does this to control the
 * fetch.
 */
package com.valroto.android.video.player.initializer

import com.squareup.moshi.Moshi
import com.valroto.android.video.player.initializer.cloudconfig.CloudConfigAPI
import com.valroto.android.video.player.initializer.cloudconfig.CloudConfigBody
import com.valroto.android.video.player.initializer.cloudconfig.DefaultCloudConfigService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.SocketTimeoutException
import stubs.server.ReplacementServerRule

@RunWith(RobolectricTestRunner::class)
class CloudConfigTest {

    @get:Rule
    val server = ReplacementServerRule()

    @Test
    fun theServiceReadsTheCloudConfigOfTheServerItIsPointedAt() = runBlocking {
        // The rule's server base plus this path is where the service fetches from.
        val body = DefaultCloudConfigService(server.base + "/shared/player/afp/").getCloudConfigBody()

        // Values the test expects from the document that server returns.
        assertEquals(300, body.defaultBody.featuresCloudConfig.exitSlateTimeoutDuration)
        assertEquals(3, body.defaultBody.exoPlayerCloudConfig.behindLive)
    }

    @Test
    fun configDocumentKeepsDefaultsForWhatItLeavesOut() {
        // The JSON key behindLiveMaxRetry maps to behindLive and the "VOD" object to vod; lowend
        // and most other fields are left out.
        val json = """{"default":{"ExoPlayer":{"behindLiveMaxRetry":3,"defaultBufferForPlaybackMs":{"VOD":{"highend":1500}}},
            "features":{"exitSlateTimeoutDuration":60}},"clientOverrides":[]}"""

        val body = Moshi.Builder().build().adapter(CloudConfigBody::class.java).fromJson(json)!!.defaultBody

        assertEquals(3, body.exoPlayerCloudConfig.behindLive)
        assertEquals(1500, body.exoPlayerCloudConfig.defaultBufferForPlaybackMs.vod.highend)
        // A missing buffer tier stays null instead of taking a number.
        assertNull(body.exoPlayerCloudConfig.defaultBufferForPlaybackMs.vod.lowend)
        assertEquals(60, body.featuresCloudConfig.exitSlateTimeoutDuration)
        // Fields missing entirely take their defaults: the slate timeout stays enabled and IMA
        // stays disabled.
        assertEquals(true, body.featuresCloudConfig.exitSlateTimeoutDurationEnabled)
        assertEquals(false, body.adsCloudConfig.imaCloudConfig.isEnabled)
    }

    @Test
    fun anUnreachableOrEmptyConfigGivesTheDefaults() = runBlocking {
        val service = DefaultCloudConfigService("http://127.0.0.1:1/")

        service.retrofit = object : CloudConfigAPI {
            // getCloudConfigBody is expected to handle the thrown timeout, so it never reaches the
            // test.
            override suspend fun getCloudConfig(): CloudConfigBody? = throw SocketTimeoutException("timeout")
        }
        // The result equals a default-built body.
        assertEquals(CloudConfigBody(), service.getCloudConfigBody())

        service.retrofit = object : CloudConfigAPI {
            override suspend fun getCloudConfig(): CloudConfigBody? = null
        }
        // A null body also yields the defaults.
        assertEquals(CloudConfigBody(), service.getCloudConfigBody())
    }
}
