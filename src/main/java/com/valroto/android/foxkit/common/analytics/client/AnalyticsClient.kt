/*
 * Validates an analytics configuration, then turns SDK usage messages and error items into event
 * requests and hands each one to a request executor. initialize wires the parts: it builds a
 * WorkManager-backed executor and a request provider, asks the provider once for a metadata
 * request from the Context, and passes these to the constructor. Each later event is built by
 * copying that metadata. No event is built while the configuration's eventLogging flag is false.
 * The configuration may be swapped, or its logging flag toggled, at runtime, and flushing is left
 * to the executor.
 */
package com.valroto.android.foxkit.common.analytics.client

import android.content.Context
import androidx.work.WorkManager
import com.valroto.android.foxkit.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.foxkit.common.analytics.database.AnalyticsWorkManager
import com.valroto.android.foxkit.common.analytics.enums.ExceptionSubType
import com.valroto.android.foxkit.common.analytics.models.AnalyticsEventRequest
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem

/**
 * Client implementation of the analytics client
 *
 * @constructor Create Analytics client
 *
 */
class AnalyticsClient internal constructor(

    override var analyticsConfiguration: AnalyticsConfiguration,
    private val eventRepository: AnalyticsEventRepository,
    private val requestExecutor: AnalyticsRequestExecutor,
    private val requestFactory: AnalyticsRequestFactory,
    private val eventRequestWithMetadata: AnalyticsEventRequest
) : AnalyticsLogger {

    /**
     * Validation runs before the init event is queued, so a bad configuration throws from the
     * constructor and nothing reaches the executor.
     */
    init {
        checkConfigurationPreConditions()
        logEvent()
    }

    companion object {
        /**
         * Initialize the analytics client with the given configuration.
         *
         * @param context application context which is used during the sdk initialization.
         * @param analyticsConfiguration configuration used by the analytics client.
         */
        @JvmStatic
        fun initialize(context: Context, analyticsConfiguration: AnalyticsConfiguration): AnalyticsClient {
            val workManager = AnalyticsWorkManager(
                workManager = WorkManager.getInstance(context.applicationContext),
                analyticsConfiguration = analyticsConfiguration
            )
            val factory = AnalyticsRequestProvider()
            // One provider builds the metadata request here and later builds each event from that
            // metadata.
            val eventRequestWithMetadata = factory.createEventRequest(
                context = context, analyticsConfiguration = analyticsConfiguration
            )
            val eventRepository = AnalyticsEventRepository.get(context)

            return AnalyticsClient(
                analyticsConfiguration = analyticsConfiguration,
                eventRepository = eventRepository,
                requestExecutor = workManager,
                requestFactory = factory,
                eventRequestWithMetadata = eventRequestWithMetadata
            )
        }
    }

    private fun checkConfigurationPreConditions() {
        // A null key or URL counts as empty.
        if ((analyticsConfiguration.apiKey ?: "").isEmpty()) {
            throw IllegalArgumentException(ERROR_MESSAGE_API_KEY_ILLEGAL_ARGUMENT_EXCEPTION)
        }
        if ((analyticsConfiguration.url ?: "").isEmpty()) {
            throw IllegalArgumentException(ERROR_MESSAGE_URL_ILLEGAL_ARGUMENT_EXCEPTION)
        }
        if (analyticsConfiguration.minimumQueueSize <= 0) {
            throw IllegalArgumentException(ERROR_MESSAGE_MIN_QUEUE_ILLEGAL_ARGUMENT_EXCEPTION)
        }
        // The comparison is strict: a minimum of 10 with a maximum of 10 throws, while 10 with 11
        // passes.
        if (analyticsConfiguration.maximumQueueSize <= analyticsConfiguration.minimumQueueSize) {
            throw IllegalArgumentException(ERROR_MESSAGE_MAX_QUEUE_ILLEGAL_ARGUMENT_EXCEPTION)
        }
        if (analyticsConfiguration.recurringTaskInMinutes <= 0L) {
            throw IllegalArgumentException(ERROR_MESSAGE_RECURRING_ILLEGAL_ARGUMENT_EXCEPTION)
        }
    }

    override fun updateEventLogging(isEnabled: Boolean) {
        // Changes the flag on the current configuration object itself rather than replacing that
        // object.
        analyticsConfiguration.eventLogging = isEnabled
    }

    /**
     * Forwards the new configuration to the executor so both hold the same one. The metadata
     * request built in initialize is kept, so its sdk, platform and environment fields still come
     * from the earlier configuration.
     */
    override fun updateAnalyticsConfiguration(analyticsConfiguration: AnalyticsConfiguration) {
        this.analyticsConfiguration = analyticsConfiguration
        requestExecutor.updateAnalyticsConfiguration(analyticsConfiguration)
    }

    override fun flushEvents() = requestExecutor.createFlushTask()

    override fun logEvent(event: String) {
        if (!analyticsConfiguration.eventLogging) return

        val eventRequest = requestFactory.createEventRequest(
            eventRequestWithMetadata, event
        )
        requestExecutor.createTaskToLogEvent(eventRequest)
    }

    override fun logEvent(
        foxKitErrorItem: FoxKitErrorItem, exceptionSubType: ExceptionSubType?, customErrorCode: String?
    ) {
        if (!analyticsConfiguration.eventLogging) return

        val eventRequest = requestFactory.createEventRequest(
            eventRequestWithMetadata, foxKitErrorItem, exceptionSubType, customErrorCode
        )
        requestExecutor.createTaskToLogEvent(eventRequest)
    }

    /**
     * Queues the metadata request itself, which the provider tags as SDK init, as the first event
     * this client sends.
     */
    private fun logEvent() {
        if (!analyticsConfiguration.eventLogging) return
        requestExecutor.createTaskToLogEvent(eventRequestWithMetadata)
    }
}
