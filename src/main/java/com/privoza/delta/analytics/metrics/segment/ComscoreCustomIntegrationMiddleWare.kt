/*
 * Segment middleware that attaches Comscore integration options, built from each track event's
 * properties, to the payload before it continues down the chain. Payloads of any other type pass
 * through unchanged.
 */
package com.privoza.delta.analytics.metrics.segment

import com.privoza.delta.analytics.metrics.comscore.ComscoreCustomIntegrationOptions
import com.segment.analytics.Middleware
import com.segment.analytics.integrations.BasePayload
import com.segment.analytics.integrations.TrackPayload

/**middleware for adding custom options to Comscore integration
 */
class ComscoreCustomIntegrationMiddleWare: Middleware {
    companion object {
        const val COMSCORE_KEY = "comScore"
    }

    override fun intercept(chain: Middleware.Chain) {
        val payload = chain.payload()

        if (payload.type() == BasePayload.Type.track) {
            // The cast relies on the track type check above.
            val trackPayload: TrackPayload = payload as TrackPayload
            val props = trackPayload.properties()
            val customOptions = ComscoreCustomIntegrationOptions().createOptions(props)
            // The options are stored under the "comScore" integration key. The rebuilt payload,
            // not the original, is the one that proceeds.
            val newPayload = trackPayload.toBuilder().integration(COMSCORE_KEY,customOptions).build()
            chain.proceed(newPayload)
        } else {
            chain.proceed(payload)
        }
    }
}
