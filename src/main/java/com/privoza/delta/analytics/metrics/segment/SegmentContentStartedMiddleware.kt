/*
 * Segment middleware that limits AppsFlyer forwarding of "Video Content Started" events to the
 * first long-form pod. All other events and non-track payloads pass through unchanged.
 */
package com.privoza.delta.analytics.metrics.segment

import com.segment.analytics.Middleware
import com.segment.analytics.integrations.TrackPayload

class SegmentContentStartedMiddleware : Middleware {
    companion object {
        const val APPS_FLYER_KEY = "AppsFlyer"
        const val PROPERTIES_KEY = "properties"
    }

    override fun intercept(chain: Middleware.Chain) {
        val payload = chain.payload()
        // Non-track payloads proceed untouched and return early.
        val trackPayload: TrackPayload = payload as? TrackPayload ?: return chain.proceed(chain.payload())

        if (trackPayload.event() == "Video Content Started") {

            val props = trackPayload[PROPERTIES_KEY] as? Map<String, Any?>
            val podId = props?.get("pod_id")
            val vclFormat = props?.get("video_content_length_format")

            // Example: pod_id "1" with "long-form" keeps the payload as is. A pod_id of "2", a
            // missing properties map, or a non-string value such as an integer 1 disables
            // AppsFlyer.
            val newPayload = if (podId == "1" && vclFormat == "long-form") {
                trackPayload
            } else {
                // Disable the AppsFlyer integration for every other content start
                trackPayload.toBuilder()
                    .integration(APPS_FLYER_KEY, false).build()
            }

            chain.proceed(newPayload)
        } else {
            chain.proceed(chain.payload())
        }
    }
}
