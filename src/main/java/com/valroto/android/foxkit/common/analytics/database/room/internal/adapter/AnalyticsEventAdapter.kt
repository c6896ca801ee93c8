/*
 * Converts analytics events between the request model and the stored entity, in both directions,
 * copying every field by name except device, which maps to deviceModel. Turning a request into an
 * entity can keep or drop the request's id. Turning an entity into a request attaches a queue
 * depth only to SDK error events. AnalyticsEventDatabaseRepository uses one instance for every
 * conversion, so changing a field here changes both storage and retrieval.
 */
package com.valroto.android.foxkit.common.analytics.database.room.internal.adapter

import com.valroto.android.foxkit.common.analytics.database.room.entity.AnalyticsEventEntity
import com.valroto.android.foxkit.common.analytics.enums.EventType
import com.valroto.android.foxkit.common.analytics.models.AnalyticsEventRequest

internal class AnalyticsEventAdapter {

    /**
     * isInsert decides whether the entity carries the request's id: true leaves it with whatever
     * id the entity's constructor gives it, and false copies the request's id. The repository
     * passes true when inserting and false when building entities to delete, so those entities
     * name rows that are already stored.
     */
    fun adaptToEventEntity(analyticsEventRequest: AnalyticsEventRequest, isInsert: Boolean = false): AnalyticsEventEntity {
        val eventEntity = AnalyticsEventEntity(
            eventTimestampUTC = analyticsEventRequest.eventTimestampUTC,
            appName = analyticsEventRequest.appName,
            appVersion = analyticsEventRequest.appVersion,
            sdkName = analyticsEventRequest.sdkName,
            sdkVersion = analyticsEventRequest.sdkVersion,
            sdkPlatform = analyticsEventRequest.sdkPlatform,
            platform = analyticsEventRequest.platform,
            deviceModel = analyticsEventRequest.device,
            osVersion = analyticsEventRequest.osVersion,
            environment = analyticsEventRequest.environment,
            event = analyticsEventRequest.event,
            eventType = analyticsEventRequest.eventType,
            eventSubType = analyticsEventRequest.eventSubType,
            exceptionType = analyticsEventRequest.exceptionType,
            exceptionSubType = analyticsEventRequest.exceptionSubType,
            exceptionMessage = analyticsEventRequest.exceptionMessage,
            customErrorCode = analyticsEventRequest.customErrorCode,
            httpCode = analyticsEventRequest.httpCode,
            httpMessage = analyticsEventRequest.httpMessage,
            httpResponseTimeMs = analyticsEventRequest.httpResponseTimeMs,
            baseUrl = analyticsEventRequest.baseUrl,
            urlPath = analyticsEventRequest.urlPath,
            fullUrl = analyticsEventRequest.fullUrl,
        )

        // The id is set after construction because it is a mutable property outside the
        // constructor arguments. For example, a request with id 7 converted with isInsert false
        // yields an entity with id 7.
        if (!isInsert) {
            eventEntity.id = analyticsEventRequest.id
        }

        return eventEntity
    }

    /**
     * queueSize becomes qosQueueDepth only when the entity's stored eventType string equals the
     * "SdkError" label. For example, queueSize 5 on an "SdkUsage" row gives a null qosQueueDepth,
     * and a null queueSize always gives null.
     */
    fun adaptToEventRequest(analyticsEventEntity: AnalyticsEventEntity, queueSize: Int? = null): AnalyticsEventRequest {
        // Queue size is only reported for SDK error events
        val sdkErrorQueueSize = when (EventType.SDK_ERROR.toString() == analyticsEventEntity.eventType) {
            true -> queueSize
            false -> null
        }

        // The request keeps the entity's id, so deleteEvents can later turn it back into an entity
        // for the same row.
        return AnalyticsEventRequest(
            eventTimestampUTC = analyticsEventEntity.eventTimestampUTC,
            appName = analyticsEventEntity.appName,
            appVersion = analyticsEventEntity.appVersion,
            sdkName = analyticsEventEntity.sdkName,
            sdkVersion = analyticsEventEntity.sdkVersion,
            sdkPlatform = analyticsEventEntity.sdkPlatform,
            platform = analyticsEventEntity.platform,
            device = analyticsEventEntity.deviceModel,
            osVersion = analyticsEventEntity.osVersion,
            environment = analyticsEventEntity.environment,
            event = analyticsEventEntity.event,
            eventType = analyticsEventEntity.eventType,
            eventSubType = analyticsEventEntity.eventSubType,
            exceptionType = analyticsEventEntity.exceptionType,
            exceptionSubType = analyticsEventEntity.exceptionSubType,
            exceptionMessage = analyticsEventEntity.exceptionMessage,
            customErrorCode = analyticsEventEntity.customErrorCode,
            httpCode = analyticsEventEntity.httpCode,
            httpMessage = analyticsEventEntity.httpMessage,
            httpResponseTimeMs = analyticsEventEntity.httpResponseTimeMs,
            baseUrl = analyticsEventEntity.baseUrl,
            urlPath = analyticsEventEntity.urlPath,
            fullUrl = analyticsEventEntity.fullUrl,
            qosQueueDepth = sdkErrorQueueSize,
            id = analyticsEventEntity.id,
        )
    }
}
