/*
 * Builds NewRelicEventRequest records for two event kinds. createNewRelicUsageMetadata makes an
 * SDK usage event with the init sub-type, using the app label and version from the PackageManager,
 * the device model and OS release from Build, and the current time. createNewRelicErrorRequest
 * makes an SDK error event that copies time, app and device fields from the initEvent it is given
 * and adds exception details from a FoxKitErrorItem. The private helpers pull HTTP status,
 * response time and URL parts out of the item and yield null whenever it is not an HttpErrorItem.
 */
package com.valroto.android.foxkit.common.newrelic

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.common.newrelic.models.EventSubType
import com.valroto.android.foxkit.common.newrelic.models.EventType
import com.valroto.android.foxkit.common.newrelic.models.ExceptionSubType
import com.valroto.android.foxkit.common.newrelic.models.ExceptionType
import com.valroto.android.foxkit.common.newrelic.models.NewRelicEventRequest
import com.valroto.android.foxkit.common.newrelic.models.Platform
import com.valroto.android.foxkit.common.newrelic.models.SdkPlatform
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem

internal class NewRelicRequestProvider : NewRelicRequestFactory {

    override fun createNewRelicErrorRequest(
        initEvent: NewRelicEventRequest,
        foxKitErrorItem: FoxKitErrorItem,
        exceptionSubType: ExceptionSubType?,
        customErrorCode: String?
    ): NewRelicEventRequest {
        val exceptionType =
            ExceptionType.getExceptionType(foxKitErrorItem)
        // A null exception message becomes an empty string, so exceptionMessage is never null.
        val message = foxKitErrorItem.exception.message.orEmpty()
        // A caller-supplied sub-type wins; only when exceptionSubType is null is one derived from
        // the exception type.
        val subType: ExceptionSubType = exceptionSubType ?: ExceptionSubType.getExceptionSubType(exceptionType)
        // Timestamp, app and device fields are copied from initEvent, so the error event carries
        // that event's time rather than the moment the error happened. The HTTP and URL fields
        // come from the helpers below and are null unless the item is an HttpErrorItem.
        return NewRelicEventRequest(
            eventType = EventType.SDK_ERROR.eventType,
            exceptionType = exceptionType.name,
            exceptionSubType = subType.exceptionSubType,
            exceptionMessage = message,
            httpCode = getHttpErrorCode(foxKitErrorItem),
            httpResponseTimeMs = getHttpResponseTime(foxKitErrorItem),
            eventTimestampUTC = initEvent.eventTimestampUTC,
            sdkName = initEvent.sdkName,
            appName = initEvent.appName,
            appVersion = initEvent.appVersion,
            sdkVersion = initEvent.sdkVersion,
            deviceModel = initEvent.deviceModel,
            osVersion = initEvent.osVersion,
            platform = initEvent.platform,
            sdkPlatform = initEvent.sdkPlatform,
            baseUrl = getBaseUrl(foxKitErrorItem),
            urlPath = getUrlPath(foxKitErrorItem),
            fullUrl = getFullUrl(foxKitErrorItem),
            customErrorCode = customErrorCode
        )
    }

    override fun createNewRelicUsageMetadata(
        context: Context,
        sdkName: String,
        sdkVersion: String,
        sdkPlatform: SdkPlatform,
        platform: Platform,
    ): NewRelicEventRequest {
        // Stays empty when the package name is null, the package is not found or versionName is
        // null.
        var version = ""
        val pm = context.packageManager
        // Milliseconds since the epoch, as System.currentTimeMillis returns.
        val timestamp = System.currentTimeMillis()
        val appName = context.applicationInfo.loadLabel(pm).toString()
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package; it is logged and
            // the version stays empty instead of failing the whole event.
            context.packageName?.let { version = getAppVersion(pm, it) ?: "" }
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e("Common", "error package not found", e)
        }

        return NewRelicEventRequest(
            eventType = EventType.SDK_USAGE.eventType,
            eventSubType = EventSubType.SDK_INIT.eventSubType,
            eventTimestampUTC = timestamp,
            sdkName = sdkName,
            appName = appName,
            appVersion = version,
            sdkVersion = sdkVersion,
            deviceModel = getDeviceModel(),
            osVersion = getDeviceOsVersion(),
            platform = platform.platform,
            sdkPlatform = sdkPlatform.sdkPlatform,
        )
    }

    private fun getAppVersion(pm: PackageManager, packageName: String): String? =
        pm.getPackageInfo(packageName, 0).versionName

    private fun getDeviceModel(): String {
        val manufacturer = Build.MANUFACTURER.orEmpty()
        val model = Build.MODEL.orEmpty()
        // Joined with one space, so a manufacturer "X" and model "Y" give "X Y"; if both are empty
        // the result is a single space.
        val deviceName = "$manufacturer $model"
        return deviceName
    }

    private fun getDeviceOsVersion(): String {
        val osVersion = Build.VERSION.RELEASE.orEmpty()
        return osVersion
    }

    /**
     * Only an HttpErrorItem carries a response, so its numeric status code is returned; for every
     * other error kind the field is left null.
     */
    private fun getHttpErrorCode(foxKitErrorItem: FoxKitErrorItem): Int? {
        return when (foxKitErrorItem) {
            is FoxKitErrorItem.HttpErrorItem -> {
                val errorItem = foxKitErrorItem.errorItem
                return errorItem.httpStatusCode.code
            }
            else -> null
        }
    }

    /**
     * Same pattern as getHttpErrorCode: the measured response time for an HttpErrorItem, null
     * otherwise.
     */
    private fun getHttpResponseTime(foxKitErrorItem: FoxKitErrorItem): Long? {
        return when (foxKitErrorItem) {
            is FoxKitErrorItem.HttpErrorItem -> {
                val errorItem = foxKitErrorItem.errorItem
                return errorItem.responseTimeInMillis
            }
            else -> null
        }
    }

    /**
     * Null for non-HTTP errors, like the other URL helpers below.
     */
    private fun getBaseUrl(foxKitErrorItem: FoxKitErrorItem): String? {
        return when (foxKitErrorItem) {
            is FoxKitErrorItem.HttpErrorItem -> {
                val errorItem = foxKitErrorItem.errorItem
                return errorItem.baseUrl
            }
            else -> null
        }
    }

    private fun getFullUrl(foxKitErrorItem: FoxKitErrorItem): String? {
        return when (foxKitErrorItem) {
            is FoxKitErrorItem.HttpErrorItem -> {
                val errorItem = foxKitErrorItem.errorItem
                return errorItem.fullUrl
            }
            else -> null
        }
    }

    private fun getUrlPath(foxKitErrorItem: FoxKitErrorItem): String? {
        return when (foxKitErrorItem) {
            is FoxKitErrorItem.HttpErrorItem -> {
                val errorItem = foxKitErrorItem.errorItem
                return errorItem.urlPath
            }
            else -> null
        }
    }
}
