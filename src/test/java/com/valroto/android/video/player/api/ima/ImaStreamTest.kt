/*
 * Checks the path from stream metadata to IMA. ImaMetadataOutput turns ExoPlayer Metadata entries
 * into user text for either a FoxImaVideoStreamPlayer or a plain ImaMetadataCallback. The stream
 * player passes that text to the IMA callbacks registered on it and reports content progress from
 * the IFoxPlayer it is given. FoxImaAdListeners turns an IMA ad error into a stream id failure.
 */
package com.valroto.android.video.player.api.ima

import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.valroto.android.video.player.FoxAdEvent
import com.valroto.android.video.player.IFoxPlayer
import com.valroto.android.video.player.api.ima.listeners.FoxImaAdListeners
import com.valroto.android.video.player.api.ima.loaders.ImaMetadataCallback
import com.valroto.android.video.player.loaders.ImaStreamIdLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImaStreamTest {

    /**
     * Fixed position and duration so progress can be compared; the metadata and ad event hooks do
     * nothing.
     */
    private val player = object : IFoxPlayer {
        override val currentPosition = 5_000L
        override val currentDuration = 60_000L
        override fun addMetadataOutput(metadataOutput: MetadataOutput) = Unit
        override fun removeMetadataOutput(metadataOutput: MetadataOutput) = Unit
        override fun dispatchAdEvent(adEvent: FoxAdEvent) = Unit
    }

    @Test
    fun theStreamsUserTextReachesEveryImaCallbackAndProgressFollowsThePlayer() {
        val received = mutableListOf<String>()
        val callback = object : VideoStreamPlayer.VideoStreamPlayerCallback {
            override fun onUserTextReceived(userText: String) { received += userText }
            override fun onContentComplete() = Unit
            override fun onPause() = Unit
            override fun onResume() = Unit
            override fun onVolumeChanged(volume: Int) = Unit
        }
        // The callback is registered and the player set before any metadata arrives.
        val streamPlayer = FoxImaVideoStreamPlayer(mutableListOf())
        streamPlayer.addCallback(callback)
        streamPlayer.foxPlayer = player

        // Two ID3 frames: a TXXX frame whose value is "google_1" and a TIT2 title frame.
        ImaMetadataOutput.getMetadataOutput(streamPlayer).onMetadata(
            Metadata(TextInformationFrame("TXXX", null, "google_1"), TextInformationFrame("TIT2", null, "title"))
        )

        // Only the TXXX value is forwarded; the title frame produces no call.
        assertEquals(listOf("google_1"), received)
        // contentProgress takes its time and duration from the player's currentPosition and
        // currentDuration.
        assertEquals(5_000L, streamPlayer.contentProgress.currentTimeMs)
        assertEquals(60_000L, streamPlayer.contentProgress.durationMs)
    }

    @Test
    fun anEventMessageReachesTheImaCallbackAsItsText() {
        val received = mutableListOf<String>()
        val callback = object : ImaMetadataCallback {
            override fun onUserTextReceived(userText: String) { received += userText }
        }

        // Two emsg events; each one's message data bytes become its text, and empty data still
        // produces a call.
        ImaMetadataOutput.getMetadataOutput(callback).onMetadata(
            Metadata(EventMessage("urn:google:dai:2018", "", 0, 1, "google_2".toByteArray()), EventMessage("urn:google:dai:2018", "", 0, 2, ByteArray(0)))
        )

        // Both events arrive in order, the second as an empty string.
        assertEquals(listOf("google_2", ""), received)
    }

    @Test
    fun anAdErrorFailsTheStreamIdRequest() {
        val failures = mutableListOf<String>()
        val listeners = FoxImaAdListeners()
        listeners.imaStreamIdCallback = object : ImaStreamIdLoader.ImaStreamIdCallback {
            override fun onSuccess(streamId: String) = Unit
            override fun onFailure(description: String) { failures += description }
        }

        // The IMA error's own message "boom" is not passed on.
        listeners.adErrorListener.onAdError(object : AdErrorEvent {
            override fun getError(): AdError = AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.INTERNAL_ERROR, "boom")
            override fun getUserRequestContext(): Any? = null
        })

        // The stream id callback gets a fixed generic description instead.
        assertEquals(listOf("Something went wrong!"), failures)
    }
}
