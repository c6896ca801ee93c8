/*
 * A Segment middleware that cuts track and screen payload properties down to a fixed whitelist of
 * keys before the payload continues down the chain. It builds each filtered payload from a fresh
 * ValueMap and rebuilds the payload through toBuilder. Payloads of other types pass through
 * unchanged.
 */
package com.privoza.delta.analytics.metrics.segment

import com.segment.analytics.Middleware
import com.segment.analytics.ValueMap
import com.segment.analytics.integrations.BasePayload
import com.segment.analytics.integrations.ScreenPayload
import com.segment.analytics.integrations.TrackPayload

class SegmentWhitelistPropertiesMiddleware : Middleware {

    override fun intercept(chain: Middleware.Chain) {
        var payload = chain.payload()
        if (payload.type() == BasePayload.Type.track) {
            // The cast relies on the type check above.
            val trackPayload = payload as TrackPayload
            // Starting from an empty map drops any key not listed. For example, {title, foo}
            // becomes {title}.
            val properties = ValueMap()
            val trackPayloadProperties = trackPayload.properties()
            for ((key, value) in trackPayloadProperties.entries) {
                if (whitelistPropertyKeys.contains(key)) {
                    properties.put(key, value)
                }
            }
            // toBuilder keeps the payload's other fields and replaces only its properties.
            payload = trackPayload.toBuilder()
                    .properties(properties)
                    .build()
        } else if (payload.type() == BasePayload.Type.screen) {
            val screenPayload = payload as ScreenPayload
            val properties = ValueMap()
            val trackPayloadProperties = screenPayload.properties()
            for ((key, value) in trackPayloadProperties.entries) {
                if (whitelistPropertyKeys.contains(key)) {
                    properties.put(key, value)
                }
            }
            payload = screenPayload.toBuilder()
                    .properties(properties)
                    .build()
        }
        // Runs for every payload type. Without this call the event would not reach later
        // middleware or the destinations.
        chain.proceed(payload)
    }

    companion object {

        /**
         * Matching is exact and case-sensitive on top-level keys. "page.testname" is a literal key
         * containing a dot, not a nested path.
         */
        val whitelistPropertyKeys = listOf(
                // Video
                "video_network",
                "video_sports_type",
                "program",
                "video_content_type",
                "livestream",
                "video_content_length_format",
                "pod_id",
                "total_length",
                "video_asset_id",
                "title",
                "season",
                "episode",
                "genre",
                "airdate",
                "load_type",
                "video_fox_profile",
                "video_media_type",
                "video_ad_model",
                "video_asset_category",
                "video_station_id",
                "video_affiliate_window",
                "video_content_subscription_type",

                // Page
                "page_name",
                "page_type",
                "page.testname",

                // Login State
                "page_login_state"
        )
    }
}
