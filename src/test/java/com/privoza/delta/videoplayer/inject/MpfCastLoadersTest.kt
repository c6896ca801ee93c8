/*
 * Checks the cast loaders that MpfModule provides, against one ReceiverConfiguration with fixed
 * viewer values. The playback loader reports to a recording listener, which keeps each success as
 * a list of its five arguments and each error as its message. The test reads StreamCastParams and
 * StreamCastAuth out of that list, then puts the loader through a Bundle and loads again. The
 * resume loader is built over EchoMediaLoader and is asked for media by type and id.
 */
package com.privoza.delta.videoplayer.inject

import android.os.Bundle
import com.privoza.delta.videoplayer.EchoMediaLoader
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.ext.cast.CastConfigKt
import com.valroto.android.video.player.ext.cast.CastPlaybackLoader
import com.valroto.android.video.player.ext.cast.CastResumeLoader
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader
import com.valroto.android.video.player.ext.cast.args.StreamCastAuth
import com.valroto.android.video.player.ext.cast.args.StreamCastParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The cast loaders that MpfModule hands the cast screens: what the receiver is sent, and resuming a session. */
@RunWith(RobolectricTestRunner::class)
class MpfCastLoadersTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Publisher id and privacy go through the builder; token, profile, provider, advertising id
     * and location are set on the built object, which stays mutable.
     */
    private fun receiverConfiguration() = ReceiverConfiguration.Builder()
        .setHeartbeatOptOut(true).setPublisherId("device-1").setPrivacy("1YNN").create().apply {
            jwtAccessToken = "token"
            profileId = "profile-1"
            mvpdId = "provider-1"
            googleAdvertisingId = "ad-id"
            latitude = 40.7
            longitude = -74.0
        }

    private class Recorder : CastPlaybackLoader.OnLoadCompleteListener {
        /**
         * Successes and errors share one list, so single() fails a test if the loader calls back
         * twice or not at all.
         */
        val results = mutableListOf<Any>()
        override fun onCastPlaybackLoaded(params: StreamCastParams, auth: StreamCastAuth, gracePeriodUrl: String,
                                          gracePeriodsExhausted: Boolean, captionsMarkedForDisable: Boolean) {
            results.add(listOf(params, auth, gracePeriodUrl, gracePeriodsExhausted, captionsMarkedForDisable))
        }
        override fun onCastPlaybackLoadError(errorCode: Long, errorMessage: String, gracePeriodsExhausted: Boolean) {
            results += errorMessage
        }
    }

    @Test
    fun thePlaybackLoaderSendsTheViewersCurrentValuesAndSurvivesABundle() {
        val configuration = receiverConfiguration()
        val loader = MpfModule.provideCastPlaybackLoader(configuration)
        // A value changed after the loader was made is what the receiver gets.
        configuration.profileId = "profile-2"
        // The network on the media comes back as authorizingNetwork in the auth.
        val media = ParcelableStreamMedia.Builder(StreamMedia.MediaType.Live, "listing-1").setNetwork("news").build()

        val recorder = Recorder()
        loader.loadCastPlayback(context, media, true, null as CastConfigKt?, recorder)
        // The names are positional: the third callback argument, gracePeriodUrl, is compared with
        // the advertising id, and gracePeriodsExhausted and captionsMarkedForDisable are both
        // expected true.
        val (params, auth, adId, optOut, restart) = recorder.results.single() as List<*>
        assertEquals("device-1", (params as StreamCastParams).ads?.publisherId)
        assertEquals("1YNN", params.ads?.privacy)
        auth as StreamCastAuth
        assertEquals("profile-2", auth.profile?.profileId)
        assertEquals(false, auth.profile?.isAnonymous)
        assertEquals("token", auth.profile?.accessToken)
        assertEquals("provider-1", auth.mvpdId)
        assertEquals("news", auth.authorizingNetwork)
        assertEquals(40.7, auth.geo?.latitude)
        assertEquals(listOf("ad-id", true, true), listOf(adId, optOut, restart))

        // Storing the loader in a Bundle and reading it back gives a loader that still sends
        // profile-2.
        val bundle = Bundle().apply { putParcelable("loader", loader) }
        val restored = bundle.getParcelable<ParcelableCastPlaybackLoader>("loader")!!
        val again = Recorder()
        restored.loadCastPlayback(context, media, false, null as CastConfigKt?, again)
        assertEquals("profile-2", ((again.results.single() as List<*>)[1] as StreamCastAuth).profile?.profileId)

        val none = Recorder()
        // Null media ends in the error callback with this message, not in a success.
        loader.loadCastPlayback(context, null, false, null as CastConfigKt?, none)
        assertEquals(listOf("There is no media to cast"), none.results)
    }

    /**
     * Builds a new resume loader on each call and returns its only callback result: a StreamMedia
     * on success or the error text on failure.
     */
    private fun resume(mediaType: StreamMedia.MediaType, id: String): Any {
        val mediaLoader = EchoMediaLoader()
        val loader = MpfModule.provideCastResumeLoader(receiverConfiguration(), mediaLoader)
        val results = mutableListOf<Any>()
        loader.loadCastResume(context, mediaType, id, object : CastResumeLoader.OnResumeCompleteListener {
            override fun onCastResumeLoaded(streamMedia: StreamMedia) { results += streamMedia }
            override fun onCastResumeError(errorCode: Long, error: String, isFatal: Boolean) { results += error }
        })
        return results.single()
    }

    @Test
    fun theResumeLoaderLoadsTheCastMediaByIdAndRefusesOtherTypes() {
        assertEquals("episode-1", (resume(StreamMedia.MediaType.VideoOnDemand, "episode-1") as StreamMedia).id)
        // M3U8 ends in the error callback with this message instead of returning media.
        assertEquals("A cast session of type M3U8 can't be resumed", resume(StreamMedia.MediaType.M3U8, "x"))
    }
}
