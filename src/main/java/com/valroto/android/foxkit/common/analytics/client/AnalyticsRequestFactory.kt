package com.valroto.android.foxkit.common.analytics.client

import android.content.Context
import com.valroto.android.foxkit.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.foxkit.common.analytics.enums.ExceptionSubType
import com.valroto.android.foxkit.common.analytics.models.AnalyticsEventRequest
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem

/**
 * The first two overloads copy a metadata template and add event fields. The third builds that
 * template from the device and configuration. Overrides cannot redeclare the defaults, so the
 * nulls apply only when called through this interface type.
 */
interface AnalyticsRequestFactory {
    /**
     * Create event request model with the provided event.
     *
     * @param eventRequestWithMetadata Metadata of the devices.
     * @param event Any error or string message for which the analytics is generated..
     */
    fun createEventRequest(
        eventRequestWithMetadata: AnalyticsEventRequest,
        event: String
    ): AnalyticsEventRequest

    /**
     * Create event request model with the provided error details.
     *
     * @param eventRequestWithMetadata Metadata of the devices.
     * @param foxKitErrorItem Foxkit error provided by foxkit when service call fails.
     * @param exceptionSubType: Subtype of error like App failures/Http failures etc to log additional info.
     * @param customErrorCode: optional custom error code to log.
     */
    fun createEventRequest(
        eventRequestWithMetadata: AnalyticsEventRequest,
        foxKitErrorItem: FoxKitErrorItem,
        exceptionSubType: ExceptionSubType? = null,
        customErrorCode: String? = null
    ): AnalyticsEventRequest

    /**
     * Create client event request model with the provided metadata.
     *
     * @param context to access the package manager
     * @param analyticsConfiguration Analytics configuration related details
     */
    fun createEventRequest(
        context: Context,
        analyticsConfiguration: AnalyticsConfiguration
    ): AnalyticsEventRequest
}
