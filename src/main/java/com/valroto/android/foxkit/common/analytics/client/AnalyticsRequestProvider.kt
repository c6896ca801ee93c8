/*
 * Builds the AnalyticsEventRequest models that the analytics client sends, in three ways. The
 * Context overload runs once and gathers the app name, app version, device, OS version and SDK
 * settings into a metadata request typed as SDK init. The other two overloads copy those shared
 * fields from that metadata. The string overload adds the message as an SDK usage event. The error
 * overload classifies the FoxKit error and adds HTTP details when the error is an HTTP one.
 */
package com.valroto.android.foxkit.common.analytics.client

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.valroto.android.foxkit.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.foxkit.common.analytics.enums.EventSubType
import com.valroto.android.foxkit.common.analytics.enums.EventType
import com.valroto.android.foxkit.common.analytics.enums.ExceptionSubType
import com.valroto.android.foxkit.common.analytics.enums.ExceptionType
import com.valroto.android.foxkit.common.analytics.models.AnalyticsEventRequest
import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem

class AnalyticsRequestProvider : AnalyticsRequestFactory {
    override fun createEventRequest(
        eventRequestWithMetadata: AnalyticsEventRequest,
        event: String
    ): AnalyticsEventRequest {
        // Only the metadata fields and the message are set; fields left out take whatever defaults
        // AnalyticsEventRequest declares.
        return AnalyticsEventRequest(
            eventTimestampUTC = eventRequestWithMetadata.eventTimestampUTC,
            appName = eventRequestWithMetadata.appName,
            appVersion = eventRequestWithMetadata.appVersion,
            sdkName = eventRequestWithMetadata.sdkName,
            sdkVersion = eventRequestWithMetadata.sdkVersion,
            sdkPlatform = eventRequestWithMetadata.sdkPlatform,
            platform = eventRequestWithMetadata.platform,
            device = eventRequestWithMetadata.device,
            osVersion = eventRequestWithMetadata.osVersion,
            environment = eventRequestWithMetadata.environment,
            event = event,
            eventType = EventType.SDK_USAGE.toString(),
            eventSubType = EventSubType.SDK_USAGE.toString()
        )
    }

    override fun createEventRequest(
        eventRequestWithMetadata: AnalyticsEventRequest,
        foxKitErrorItem: FoxKitErrorItem,
        exceptionSubType: ExceptionSubType?,
        customErrorCode: String?
    ): AnalyticsEventRequest {
        val exceptionType = ExceptionType.getExceptionType(foxKitErrorItem)
        // Fall back to an empty message when the exception has none
        val exceptionMessage = foxKitErrorItem.exception.message ?: ""
        // A subtype passed by the caller wins; when the caller passes null, one is derived from
        // the exception type.
        val eventSubType = exceptionSubType ?: ExceptionSubType.getExceptionSubType(exceptionType)

        // The HTTP fields below are filled only for FoxKit HTTP error items and are null for any
        // other error. eventSubType is not set here, because the subtype goes in exceptionSubType.
        return AnalyticsEventRequest(
            eventTimestampUTC = eventRequestWithMetadata.eventTimestampUTC,
            appName = eventRequestWithMetadata.appName,
            appVersion = eventRequestWithMetadata.appVersion,
            sdkName = eventRequestWithMetadata.sdkName,
            sdkVersion = eventRequestWithMetadata.sdkVersion,
            sdkPlatform = eventRequestWithMetadata.sdkPlatform,
            platform = eventRequestWithMetadata.platform,
            device = eventRequestWithMetadata.device,
            osVersion = eventRequestWithMetadata.osVersion,
            environment = eventRequestWithMetadata.environment,
            eventType = EventType.SDK_ERROR.toString(),
            exceptionType = exceptionType.name,
            exceptionSubType = eventSubType.toString(),
            exceptionMessage = exceptionMessage,
            customErrorCode = customErrorCode,
            httpCode = getHttpErrorCode(foxKitErrorItem),
            httpMessage = getHttpMessage(foxKitErrorItem),
            httpResponseTimeMs = getHttpResponseTime(foxKitErrorItem),
            baseUrl = getBaseUrl(foxKitErrorItem),
            urlPath = getUrlPath(foxKitErrorItem),
            fullUrl = getFullUrl(foxKitErrorItem),
        )
    }

    override fun createEventRequest(
        context: Context,
        analyticsConfiguration: AnalyticsConfiguration
    ): AnalyticsEventRequest {
        val packageManager: PackageManager = context.packageManager
        // The clock is read only here; the usage and error overloads copy this timestamp from the
        // metadata.
        val eventTimestampUTC = System.currentTimeMillis()
        val appName = context.applicationInfo.loadLabel(packageManager).toString()
        // Stays empty when the package name is null, when the package info has no version name, or
        // when the lookup fails.
        var applicationVersionName = ""

        // Only NameNotFoundException is caught; the version then stays empty and the metadata is
        // still built.
        try {
            context.packageName?.let { packageName ->
                getAppVersion(packageManager, packageName)?.let { version ->
                    applicationVersionName = version
                }
            }

        } catch (exception: PackageManager.NameNotFoundException) {
            exception.printStackTrace()
            Logger.e("Common", "error package not found", exception)
        }

        return AnalyticsEventRequest(
            eventTimestampUTC = eventTimestampUTC,
            appName = appName,
            appVersion = applicationVersionName,
            sdkName = analyticsConfiguration.sdkName,
            sdkVersion = analyticsConfiguration.sdkVersion,
            sdkPlatform = analyticsConfiguration.sdkPlatform.toString(),
            eventType = EventType.SDK_USAGE.toString(),
            eventSubType = EventSubType.SDK_INIT.toString(),
            platform = analyticsConfiguration.platform.toString(),
            device = getDeviceModel(),
            osVersion = getDeviceOsVersion(),
            environment = analyticsConfiguration.environment.toString()
        )
    }

    /**
     * Flags 0 asks for no optional package details. An unknown package name throws
     * NameNotFoundException, which the caller's catch handles.
     */
    private fun getAppVersion(packageManager: PackageManager, packageName: String) =
        packageManager.getPackageInfo(packageName, 0)?.versionName

    /**
     * Joins the manufacturer and model with one space, and a null part becomes empty, so a null
     * model leaves the manufacturer followed by a trailing space.
     */
    private fun getDeviceModel(): String = "${Build.MANUFACTURER ?: ""} ${Build.MODEL ?: ""}"

    private fun getDeviceOsVersion() = Build.VERSION.RELEASE ?: ""

    /**
     * Uses a safe cast: any error that is not an HttpErrorItem, or one with no error item or
     * status code, gives null. The same holds for the five getters below.
     */
    private fun getHttpErrorCode(foxKitErrorItem: FoxKitErrorItem) =
        (foxKitErrorItem as? FoxKitErrorItem.HttpErrorItem)?.errorItem?.httpStatusCode?.code

    private fun getHttpMessage(foxKitErrorItem: FoxKitErrorItem) =
        (foxKitErrorItem as? FoxKitErrorItem.HttpErrorItem)?.errorItem?.httpMessage

    private fun getHttpResponseTime(foxKitErrorItem: FoxKitErrorItem) =
        (foxKitErrorItem as? FoxKitErrorItem.HttpErrorItem)?.errorItem?.responseTimeInMillis

    private fun getBaseUrl(foxKitErrorItem: FoxKitErrorItem) =
        (foxKitErrorItem as? FoxKitErrorItem.HttpErrorItem)?.errorItem?.baseUrl

    private fun getFullUrl(foxKitErrorItem: FoxKitErrorItem) =
        (foxKitErrorItem as? FoxKitErrorItem.HttpErrorItem)?.errorItem?.fullUrl

    private fun getUrlPath(foxKitErrorItem: FoxKitErrorItem) =
        (foxKitErrorItem as? FoxKitErrorItem.HttpErrorItem)?.errorItem?.urlPath
}
