/*
 * Turns partner sign-in callbacks into Segment analytics calls. The outer class implements
 * PartnerSignInMetricsEvent by passing each callback straight to a nested Report. For each call,
 * Report builds a new Properties object, fills it with snake_case page properties and sends it to
 * SegmentWrapper under a fixed event or screen name. Nothing is kept between calls except the
 * injected wrapper, so the callbacks carry no ordering requirement. Report is a constructor
 * parameter with a default, so another instance can be passed in place of the one built from
 * provideAnalyticsFacade().
 */
package com.privoza.delta.analytics.reporter.mvpdsso

import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade
import com.privoza.delta.analytics.metrics.segment.getPageErrorType
import com.privoza.delta.analytics.metrics.segment.getSegmentPageSource
import com.privoza.delta.analytics.metrics.segment.setCommonScreenProperties
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.model.CommonSegmentScreenPropertiesMetricsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PartnerSignInErrorMetricsData
import com.privoza.delta.analytics.model.PartnerSignInMetricsData
import com.segment.analytics.Properties

internal class SegmentPartnerSignInMetricsReporter(
    private val report: Report = Report()
) : PartnerSignInMetricsEvent {

    override fun onEventPartnerSignInError(partnerSignInErrorMetricsData: PartnerSignInErrorMetricsData) {
        report.trackEventPartnerSignInError(partnerSignInErrorMetricsData)
    }

    override fun onEventPartnerSignInStarted(partnerSignInMetricsData: PartnerSignInMetricsData) {
        report.trackEventPartnerSignInStarted(partnerSignInMetricsData)
    }

    override fun onEventPartnerSignInCompleted(partnerSignInMetricsData: PartnerSignInMetricsData) {
        report.trackEventPartnerSignInCompleted(partnerSignInMetricsData)
    }

    override fun onScreenNoAccessLanding() {
        report.trackScreenNoAccessLanding()
    }

    override fun onAuthenticationSelectProviderStarted(partnerSignInMetricsData: PartnerSignInMetricsData) {
        report.onEventAuthenticationSelectProviderStarted(partnerSignInMetricsData)
    }

    /**
     * The default segmentWrapper comes from provideAnalyticsFacade() when a Report is constructed
     * without an argument, and every track method below sends through that one wrapper.
     */
    class Report(
        private val segmentWrapper: SegmentWrapper = provideAnalyticsFacade()
    ) {

        /**
         * Sends four properties: start source, profile type, error type and error description.
         */
        fun trackEventPartnerSignInError(partnerSignInErrorMetricsData: PartnerSignInErrorMetricsData) {
            val properties = Properties()
            val pageStartSource = getSegmentPageSource(partnerSignInErrorMetricsData.source)
            val pageProfileType = partnerSignInErrorMetricsData.profileType
            // The raw error type is first resolved through ErrorType.getErrorType and then
            // converted by getPageErrorType. When errorAnalyticsData is null, null is passed into
            // getErrorType, and the description on the next line is also null.
            val pageErrorType = getPageErrorType(ErrorType.getErrorType(partnerSignInErrorMetricsData.errorAnalyticsData?.errorType))
            val pageErrorDescription = partnerSignInErrorMetricsData.errorAnalyticsData?.errorDescription

            properties.setSegmentProperty("page_start_source", pageStartSource)
            properties.setSegmentProperty("page_profile_type", pageProfileType)
            properties.setSegmentProperty("page_error_type", pageErrorType)
            properties.setSegmentProperty("page_error_description", pageErrorDescription)

            segmentWrapper.doTrackEvent("Partner Sign In Error", properties)
        }

        /**
         * Started and Completed send the same two properties and differ only in the event name.
         */
        fun trackEventPartnerSignInStarted(partnerSignInMetricsData: PartnerSignInMetricsData) {
            val properties = Properties()
            val pageStartSource = getSegmentPageSource(partnerSignInMetricsData.source)
            val pageProfileType = partnerSignInMetricsData.profileType

            properties.setSegmentProperty("page_start_source", pageStartSource)
            properties.setSegmentProperty("page_profile_type", pageProfileType)

            segmentWrapper.doTrackEvent("Partner Sign In Started", properties)
        }

        fun trackEventPartnerSignInCompleted(partnerSignInMetricsData: PartnerSignInMetricsData) {
            val properties = Properties()
            val pageStartSource = getSegmentPageSource(partnerSignInMetricsData.source)
            val pageProfileType = partnerSignInMetricsData.profileType

            properties.setSegmentProperty("page_start_source", pageStartSource)
            properties.setSegmentProperty("page_profile_type", pageProfileType)

            segmentWrapper.doTrackEvent("Partner Sign In Completed", properties)
        }

        /**
         * Unlike the other methods, this one records a screen view through doTrackScreen and takes
         * no input. Its properties come from the common screen helper with a fixed channel and
         * page detail.
         */
        fun trackScreenNoAccessLanding() {
            val properties = Properties()

            properties.setCommonScreenProperties(
                CommonSegmentScreenPropertiesMetricsData(
                    contentChannel = "delta:android:no access landing",
                    pageDetail = "no access landing",
                )
            )

            segmentWrapper.doTrackScreen("No Access Landing", properties)
        }

        /**
         * Sends only page_start_source. The profile type that the other sign-in events attach is
         * not sent here.
         */
        fun onEventAuthenticationSelectProviderStarted(partnerSignInMetricsData: PartnerSignInMetricsData) {
            val properties = Properties()
            val pageStartSource = getSegmentPageSource(partnerSignInMetricsData.source)

            properties.setSegmentProperty("page_start_source", pageStartSource)

            segmentWrapper.doTrackEvent("Authentication Select Provider Started", properties)
        }

    }

}
