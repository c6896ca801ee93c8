/*
 * Turns authentication metrics data into Segment track events and identify calls. Each event
 * method reads the source, and where present the action type or error, through the getSegment…
 * mapping extensions. It puts those values into a Properties object under fixed keys and tracks it
 * under a fixed event name. The logout, start and completion paths first send identify calls that
 * refresh the mvpd or network_entitlement_list traits, so the trait update goes out before the
 * event. isD2CBuild is used only to choose which entitlements SharedAnalyticsData reports.
 */
package com.privoza.delta.analytics.reporter.authentication

import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.metrics.segment.getSegmentPageActionType
import com.privoza.delta.analytics.metrics.segment.getPageErrorType
import com.privoza.delta.analytics.metrics.segment.getSegmentPageSource
import com.privoza.delta.analytics.metrics.segment.gateTrait
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.MvpdAuthenticationCompletionMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationErrorMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationLoggedOutMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationMetricsData
import com.segment.analytics.Properties
import com.segment.analytics.Traits

class SegmentMvpdAuthenticationMetricsReporter(
        private val isD2CBuild: Boolean,
        private val segmentWrapperImpl: SegmentWrapper,
        private val sharedAnalyticsData: SharedAnalyticsData
) : MvpdAuthenticationMetricsReporter {

    /**
     * Sends only the page start source.
     */
    override fun trackEventAuthenticationSelectProviderStarted(mvpdAuthenticationMetricsData: MvpdAuthenticationMetricsData) {
        val segmentPageSource = mvpdAuthenticationMetricsData.source.getSegmentPageSource()
        val properties = Properties().apply {
            // Page start action members
            this.setSegmentProperty(
                    "page_start_source",
                    segmentPageSource
            )
        }
        segmentWrapperImpl.doTrackEvent(
            pageName = "Authentication Select Provider Started",
            properties = properties
        )
    }

    /**
     * Sends source, action type and provider id. The key "Provider Name" is spaced and
     * capitalised, unlike the snake_case keys, and must stay exactly as written for anything
     * reading it.
     */
    override fun trackEventAuthenticationSelectProviderCompleted(mvpdAuthenticationMetricsData: MvpdAuthenticationMetricsData) {
        val segmentPageSource = mvpdAuthenticationMetricsData.source.getSegmentPageSource()
        val segmentPageActionType = mvpdAuthenticationMetricsData.actionType.getSegmentPageActionType()
        val properties = Properties().apply {
            this.setSegmentProperty(
                    "page_start_source",
                    segmentPageSource
            )
            // Page Action members
            this.setSegmentProperty(
                    "page_action_type",
                    segmentPageActionType
            )
            this.setSegmentProperty(
                    "Provider Name",
                    mvpdAuthenticationMetricsData.mvpdProviderId
            )
        }
        segmentWrapperImpl.doTrackEvent(
            pageName = "Authentication Select Provider Completed",
            properties = properties
        )
    }

    override fun onEventAuthenticationSelectProviderError(mvpdAuthenticationErrorMetricsData: MvpdAuthenticationErrorMetricsData) {
        val segmentPageSource = mvpdAuthenticationErrorMetricsData.source.getSegmentPageSource()

        // errorAnalyticsData may be null. In that case ErrorType.getErrorType receives null, and
        // the description below is null too.
        val segmentPageErrorType = ErrorType.getErrorType(mvpdAuthenticationErrorMetricsData.errorAnalyticsData?.errorType).getPageErrorType()
        val segmentPageErrorDescription = mvpdAuthenticationErrorMetricsData.errorAnalyticsData?.errorDescription
        val properties = Properties().apply {
            this.setSegmentProperty(
                    "page_start_source",
                    segmentPageSource
            )
            // Page error members
            this.setSegmentProperty(
                    "page_error_type",
                    segmentPageErrorType
            )
            // A null description is handed to setSegmentProperty as is.
            this.setSegmentProperty(
                    "page_error_description",
                    segmentPageErrorDescription
            )
        }
        segmentWrapperImpl.doTrackEvent(
            pageName = "Authentication Select Provider Error",
            properties = properties
        )
    }

    override fun onEventAuthenticationProviderLoggedOut(mvpdAuthenticationLoggedOutMetricsData: MvpdAuthenticationLoggedOutMetricsData) {
        // Reset mvpd and entitlements traits before tracking the log out
        refreshMvpdTrait(mvpdAuthenticationLoggedOutMetricsData.mvpdProviderId)
        // The entitlements refresh is a second, separate identify call after the mvpd one. It
        // reads entitlements at call time, after the logout.
        refreshEntitlementsTrait()
        // The logout event is tracked with no properties.
        segmentWrapperImpl.doTrackEvent("Authentication Logged Out")
    }

    /**
     * Re-identifies the user with the given MVPD trait.
     */
    private fun refreshMvpdTrait(mvpdProviderId: String?) {
        // The possibly null provider id goes straight to gateTrait.
        val properties = Traits().apply {
            this.gateTrait(
                "mvpd",
                mvpdProviderId
            )
        }
        // identify is called even when the id is null.
        segmentWrapperImpl.identify(properties)
    }

    /**
     * Re-identifies the user with the current network entitlements trait.
     */
    private fun refreshEntitlementsTrait() {
        // Entitlements are fetched fresh on every call, so each identify reflects the current
        // shared state.
        val traits = Traits().apply {
            this.gateTrait(
                "network_entitlement_list",
                sharedAnalyticsData.getNetworkEntitlementsForSegment(isD2CBuild)
            )
        }
        segmentWrapperImpl.identify(traits)
    }

    /**
     * Properties are built first, but the track call waits until the entitlements identify below
     * has been sent.
     */
    override fun onEventAuthenticationCompleted(mvpdAuthenticationCompletionMetricsData: MvpdAuthenticationCompletionMetricsData) {
        val segmentPageSource = mvpdAuthenticationCompletionMetricsData.source.getSegmentPageSource()
        val segmentPageActionType = mvpdAuthenticationCompletionMetricsData.actionType.getSegmentPageActionType()
        val properties = Properties().apply {
            this.setSegmentProperty(
                    "page_start_source",
                    segmentPageSource
            )
            // Page Action members
            this.setSegmentProperty(
                    "page_action_type",
                    segmentPageActionType
            )
        }

        // Refreshing here means the completion event follows the updated entitlement traits.
        refreshEntitlementsTrait()
        segmentWrapperImpl.doTrackEvent(
            pageName = "Authentication Completed",
            properties = properties
        )
    }

    override fun onEventAuthenticationStarted(mvpdAuthenticationMetricsData: MvpdAuthenticationMetricsData) {
        val segmentPageSource = mvpdAuthenticationMetricsData.source.getSegmentPageSource()
        val properties = Properties().apply {
            // Page start action members
            this.setSegmentProperty(
                    "page_start_source",
                    segmentPageSource
            )
        }
        // The entitlements identify is sent before the start event, as on the completion and
        // logout paths.
        refreshEntitlementsTrait()
        segmentWrapperImpl.doTrackEvent(
            pageName = "Authentication Started",
            properties = properties
        )
    }

    /**
     *  [mvpdId] The unique identifier of the authenticated MVPD.
     */
    override fun onEventMvpdAuthentication(mvpdId: String?) {
        // Builds the same mvpd trait as refreshMvpdTrait, but this method is exposed through the
        // interface and sends no track event.
        val traits = Traits().apply {
            this.gateTrait(
                "mvpd",
                mvpdId
            )
        }
        segmentWrapperImpl.identify(traits)
    }
}
