/*
 * Validates a New Relic configuration and turns SDK usage and error reports into event requests,
 * which it hands to a request executor for background logging. The companion factory connects a
 * WorkManager-backed executor, a request provider that also builds the usage-metadata init event,
 * and the shared event repository. Construction runs the configuration checks before anything is
 * queued, so an invalid configuration throws IllegalArgumentException and no init event is sent.
 * The eventLogging flag on the configuration is shared state: updateEventLogging sets it, and both
 * logEvent overloads read it before queuing anything.
 */
package com.valroto.android.foxkit.common.newrelic

import android.content.Context

import androidx.work.WorkManager

import com.valroto.android.foxkit.common.newrelic.models.ExceptionSubType
import com.valroto.android.foxkit.common.newrelic.models.NewRelicConfiguration
import com.valroto.android.foxkit.common.newrelic.models.NewRelicEventRequest
import com.valroto.android.foxkit.common.newrelic.models.Platform
import com.valroto.android.foxkit.common.newrelic.models.SdkPlatform
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem

private const val ERROR_MESSAGE_URL_ILLEGAL_ARGUMENT_EXCEPTION =
    "URL for New Relic is empty or invalid"

private const val ERROR_MESSAGE_API_KEY_ILLEGAL_ARGUMENT_EXCEPTION =
    "Api Key for New Relic is empty"

private const val ERROR_MESSAGE_MIN_QUEUE_ILLEGAL_ARGUMENT_EXCEPTION =
    "Minimum queue size must be greater than 0"

private const val ERROR_MESSAGE_MAX_QUEUE_ILLEGAL_ARGUMENT_EXCEPTION =
    "Max queue must be greater than minimum queue size"

private const val ERROR_MESSAGE_RECURRING_ILLEGAL_ARGUMENT_EXCEPTION =
    "Recurring task time must be greater than 0"

class NewRelicAnalytics
(
        private val newRelicConfiguration: NewRelicConfiguration,
        private val newRelicEventRepository: NewRelicEventRepository,
        private val newRelicRequestExecutor: NewRelicRequestExecutor,
        private val newRelicRequestFactory: NewRelicRequestFactory,
        private val newRelicInitEvent: NewRelicEventRequest
): NewRelicAnalyticsLogger {

    // Order matters here. The checks run first, so a bad configuration stops construction before
    // the init event is queued. The init event is queued only if eventLogging is already true at
    // construction time.
    init {
        checkConfigurationPreConditions()
        logEvent()
    }

    // Each require throws IllegalArgumentException with its message, and the first failing check
    // wins, so an empty url is reported even when the key is also empty. Queue sizes must satisfy
    // 0 < minimum < maximum: minimum 5 with maximum 10 passes, while minimum 5 with maximum 5
    // fails the fourth check.
    @Throws(IllegalArgumentException::class)
    private fun checkConfigurationPreConditions() {
        require(newRelicConfiguration.url.isNotEmpty()) {
            ERROR_MESSAGE_URL_ILLEGAL_ARGUMENT_EXCEPTION
        }

        require(newRelicConfiguration.key.isNotEmpty()) {
            ERROR_MESSAGE_API_KEY_ILLEGAL_ARGUMENT_EXCEPTION
        }

        require(newRelicConfiguration.minimumQueueSize > 0) {
            ERROR_MESSAGE_MIN_QUEUE_ILLEGAL_ARGUMENT_EXCEPTION
        }

        require(newRelicConfiguration.maximumQueueSize > newRelicConfiguration.minimumQueueSize) {
            ERROR_MESSAGE_MAX_QUEUE_ILLEGAL_ARGUMENT_EXCEPTION
        }

        require(newRelicConfiguration.recurringTaskInMinutes > 0) {
            ERROR_MESSAGE_RECURRING_ILLEGAL_ARGUMENT_EXCEPTION
        }
    }

    // Changes the configuration object that was passed in, so any other holder of that same object
    // sees the new value. It affects only events logged after the call.
    override fun updateEventLogging(isEnabled: Boolean) {
        newRelicConfiguration.eventLogging = isEnabled
    }

    override fun flushEvents() {
        newRelicRequestExecutor.createFlushTask()
    }

    // Passes the init event to the factory along with the error details, then queues the result.
    // When logging is disabled, the request is not built at all.
    override fun logEvent(foxKitErrorItem: FoxKitErrorItem, exceptionSubType: ExceptionSubType?, customErrorCode: String?) {
        if(!newRelicConfiguration.eventLogging) return

        val eventRequest = newRelicRequestFactory.createNewRelicErrorRequest(
            newRelicInitEvent,
            foxKitErrorItem,
            exceptionSubType,
            customErrorCode
        )

        newRelicRequestExecutor.createTaskToLogEvent(eventRequest)
    }

    override fun logEvent() {
        if(!newRelicConfiguration.eventLogging) return

        newRelicRequestExecutor.createTaskToLogEvent(newRelicInitEvent)
    }

    companion object {

        /**
         * WorkManager is obtained from the application context. The single request provider serves
         * both to build the metadata event here and as the instance's request factory.
         */
        @JvmStatic
        fun factory(
            context: Context,
            sdkVersion: String,
            sdkPlatform: SdkPlatform = SdkPlatform.ANDROID,
            platform: Platform = Platform.ANDROID,
            newRelicConfiguration: NewRelicConfiguration
        ): NewRelicAnalytics {
            val workManager = NewRelicWorkManager(
                WorkManager.getInstance(context.applicationContext),
                newRelicConfiguration
            )

            val newRelicRequestProvider = NewRelicRequestProvider()

            val newRelicEvent = newRelicRequestProvider.createNewRelicUsageMetadata(
                context,
                newRelicConfiguration.sdkName,
                sdkVersion,
                sdkPlatform,
                platform
            )

            val newRelicRepository = NewRelicEventRepository.get(context)

            return NewRelicAnalytics(
                newRelicConfiguration,
                newRelicRepository,
                workManager,
                newRelicRequestProvider,
                newRelicEvent
            )
        }
    }

}
