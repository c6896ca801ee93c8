package com.valroto.android.foxkit.common.newrelic.room

import com.valroto.android.foxkit.common.newrelic.models.NewRelicEventRequest

/**
 * Converts between the stored entity and the request model, field by field.
 */
internal class NewRelicEventAdapter {

    /**
     * With isInsert the request id is not copied, so Room assigns a new one; otherwise the id is
     * copied so that the entity matches its stored row (deletion goes by id).
     */
    fun adaptToEventEntity(event: NewRelicEventRequest, isInsert: Boolean = false): NewRelicEventEntity =
        NewRelicEventEntity(
            eventTimestampUTC = event.eventTimestampUTC,
            appName = event.appName,
            appVersion = event.appVersion,
            sdkName = event.sdkName,
            sdkVersion = event.sdkVersion,
            sdkPlatform = event.sdkPlatform,
            platform = event.platform,
            deviceModel = event.deviceModel,
            osVersion = event.osVersion,
            eventType = event.eventType,
            eventSubType = event.eventSubType,
            exceptionType = event.exceptionType,
            exceptionSubType = event.exceptionSubType,
            exceptionMessage = event.exceptionMessage,
            customErrorCode = event.customErrorCode,
            httpCode = event.httpCode,
            httpResponseTimeMs = event.httpResponseTimeMs,
            baseUrl = event.baseUrl,
            urlPath = event.urlPath,
            fullUrl = event.fullUrl,
            qosQueueDepth = event.qosQueueDepth
        ).also { if (!isInsert) it.id = event.id }

    /**
     * The stored id is always copied back; queueSize, the number of events waiting, becomes the
     * event's qosQueueDepth.
     */
    fun adaptToEventRequest(entity: NewRelicEventEntity, queueSize: Int? = null): NewRelicEventRequest =
        NewRelicEventRequest(
            eventTimestampUTC = entity.eventTimestampUTC,
            appName = entity.appName,
            appVersion = entity.appVersion,
            sdkName = entity.sdkName,
            sdkVersion = entity.sdkVersion,
            sdkPlatform = entity.sdkPlatform,
            platform = entity.platform,
            deviceModel = entity.deviceModel,
            osVersion = entity.osVersion,
            eventType = entity.eventType,
            eventSubType = entity.eventSubType,
            exceptionType = entity.exceptionType,
            exceptionSubType = entity.exceptionSubType,
            exceptionMessage = entity.exceptionMessage,
            customErrorCode = entity.customErrorCode,
            httpCode = entity.httpCode,
            httpResponseTimeMs = entity.httpResponseTimeMs,
            baseUrl = entity.baseUrl,
            urlPath = entity.urlPath,
            fullUrl = entity.fullUrl,
            qosQueueDepth = queueSize,
            id = entity.id
        )
}
