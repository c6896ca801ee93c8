/*
 * Forwards each player analytics event to Segment, copying every property and sometimes adding a
 * session id taken from the account's JWT. All three dependencies are dagger Lazy, so they are
 * only resolved through get() when onEventFired runs, not when the reporter is constructed.
 */
package com.privoza.delta.analytics.reporter.video

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.setSpecificSegmentProperty
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.profile.ProfileAccountInteractor
import com.segment.analytics.Properties

import dagger.Lazy

class MpfSegmentVideoReporter(
    private val segmentWrapper: Lazy<SegmentWrapper>,
    private val profileAccountInteractor: Lazy<ProfileAccountInteractor>,
    private val featureFlagReader: Lazy<FeatureFlagReader>
) : MpfVideoReporter {

    override fun onEventFired(eventName: String, properties: Map<String, Any?>) {
        // Nielsen ID3 tag events skip the custom class and value labels
        val shouldUseCustomClassAndValueLabels = eventName != "Nielsen ID3 Tag Detected"
        val segmentProperties = Properties()
        // Every entry is copied one by one. The label flag is true for all event names except
        // "Nielsen ID3 Tag Detected".
        for ((key, value) in properties) {
            segmentProperties.setSpecificSegmentProperty(
                key,
                value,
                shouldUseCustomClassAndValueLabels
            )
        }
        // The flag is read on every event, so a change takes effect on the next event.
        // auth_token_sid is added only when the flag is on and a sid is returned.
        if (featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.CONCURRENCY_MONITORING_ENABLED)){
            val sid = profileAccountInteractor.get().getSidFromJwt()
            if (sid != null) {
                segmentProperties.setSegmentProperty("auth_token_sid", sid)
            }
        }
        segmentWrapper.get().doTrackEvent(eventName, segmentProperties)
    }
}
