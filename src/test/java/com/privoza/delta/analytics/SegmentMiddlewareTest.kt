/*
 * Checks three Segment middlewares by passing each payload through a one-step chain that captures
 * what the middleware hands to proceed. The whitelist middleware strips unlisted track properties.
 * The content-started middleware turns AppsFlyer off for starts that are not the first pod. The
 * Comscore middleware adds content labels to its integration options. Payloads that a middleware
 * does not change must come through as the very same instance.
 */
package com.privoza.delta.analytics

import com.privoza.delta.analytics.metrics.segment.ComscoreCustomIntegrationMiddleWare
import com.privoza.delta.analytics.metrics.segment.SegmentContentStartedMiddleware
import com.privoza.delta.analytics.metrics.segment.SegmentWhitelistPropertiesMiddleware
import com.segment.analytics.Middleware
import com.segment.analytics.integrations.BasePayload
import com.segment.analytics.integrations.IdentifyPayload
import com.segment.analytics.integrations.TrackPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Segment middlewares: what each passes on to the destinations. */
@RunWith(RobolectricTestRunner::class)
class SegmentMiddlewareTest {

    private class Chain(private val payload: BasePayload) : Middleware.Chain {
        var proceeded: BasePayload? = null
        override fun payload() = payload
        override fun proceed(payload: BasePayload) {
            proceeded = payload
        }
    }

    private fun track(event: String, properties: Map<String, Any>) =
        TrackPayload.Builder().event(event).properties(properties).anonymousId("anonymous").build()

    /**
     * The !! throws if the middleware never called proceed, so every pass also checks that the
     * payload was forwarded.
     */
    private fun Middleware.pass(payload: BasePayload) = Chain(payload).also { intercept(it) }.proceeded!!

    @Test
    fun theWhitelistKeepsOnlyListedTrackPropertiesAndPassesOtherPayloadsAsTheyAre() {
        val middleware = SegmentWhitelistPropertiesMiddleware()

        val sent = middleware.pass(track("Video Content Started", mapOf("video_network" to "news", "email" to "a@b.c")))
        // The unlisted "email" is dropped and "video_network" stays. The properties are copied
        // into a HashMap so they compare as a plain map.
        assertEquals(mapOf("video_network" to "news"), HashMap((sent as TrackPayload).properties()))

        val identify = IdentifyPayload.Builder().userId("user").traits(mapOf("email" to "a@b.c")).build()
        // An identify payload comes back as the same instance, so the filtering applies only to
        // track payloads.
        assertSame(identify, middleware.pass(identify))
    }

    @Test
    fun appsFlyerHearsOnlyTheStartOfLongFormFirstPodContent() {
        val middleware = SegmentContentStartedMiddleware()

        // Pod "1" of long-form content gets no AppsFlyer entry. Pod "2" gets AppsFlyer set to
        // false. An event with a different name passes through untouched.
        val longForm = middleware.pass(track("Video Content Started", mapOf("pod_id" to "1", "video_content_length_format" to "long-form")))
        val clip = middleware.pass(track("Video Content Started", mapOf("pod_id" to "2", "video_content_length_format" to "long-form")))
        val other = track("Search Started", emptyMap())

        assertFalse(longForm.integrations().containsKey(SegmentContentStartedMiddleware.APPS_FLYER_KEY))
        assertEquals(false, clip.integrations()[SegmentContentStartedMiddleware.APPS_FLYER_KEY])
        assertSame(other, middleware.pass(other))
    }

    @Test
    fun comscoreOptionsCarryTheTrackEventsContentLabels() {
        val sent = ComscoreCustomIntegrationMiddleWare()
            .pass(track("Video Content Started", mapOf("video_network" to "news", "title" to "Evening", "season" to "2")))

        @Suppress("UNCHECKED_CAST")
        val options = sent.integrations()[ComscoreCustomIntegrationMiddleWare.COMSCORE_KEY] as Map<String, Any>
        // video_network becomes ns_st_pu and title becomes ns_st_ep. "season" does not appear in
        // the labels.
        assertEquals(mapOf("ns_st_pu" to "news", "ns_st_ep" to "Evening"), options["labels"])
    }
}
