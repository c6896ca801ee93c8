/*
 * Sends telemetry calls to one of two backends, Datadog or New Relic, picked once by the
 * constructor's tracker value. The init block starts that backend as soon as the client is built.
 * Each public method then branches on the tracker and runs its work inside doIfInitialized. That
 * guard runs the work only when the requested backend matches the tracker and has started;
 * otherwise it logs a warning. Results gathered inside the guard stay at their defaults (false or
 * an empty string) when it skips. The Datadog path keeps shared state in the logger field and the
 * event path keeps it in foxKitEventListener.
 */
package com.valroto.android.foxkit.telemetry.client

import android.content.Context
import android.util.Log
import com.datadog.android.Datadog
import com.datadog.android.DatadogInterceptor
import com.datadog.android.log.Logger
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.RumMonitor
import com.valroto.android.foxkit.common.analytics.client.AnalyticsClient
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.telemetry.adapters.adapt
import com.valroto.android.foxkit.telemetry.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.telemetry.configuration.TelemetryTrackingConfiguration
import com.valroto.android.foxkit.telemetry.enums.Enum.AnalyticTools
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitFeatureFlag
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitMetricUnit
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import com.valroto.android.foxkit.telemetry.enums.Tracker
import com.valroto.android.foxkit.telemetry.interfaces.FoxKitEventListener
import com.valroto.android.foxkit.telemetry.models.DatadogLoggerConfiguration
import com.valroto.android.foxkit.telemetry.models.DatadogTrackingConsent
import com.valroto.android.foxkit.telemetry.models.FoxKitHttpTransaction
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.analytics.AnalyticsEvent
import com.newrelic.agent.android.analytics.EventListener
import com.newrelic.agent.android.analytics.EventManager
import okhttp3.OkHttpClient
import java.util.HashMap

/**
 * clientConfiguration and newRelic can be replaced after construction by changeTrackingProvider,
 * but tracker is a val. Every later call therefore keeps routing through the backend chosen here,
 * whichever provider was swapped in.
 */
class FoxKitTelemetryClient(private val context: Context,
                            internal var clientConfiguration: TelemetryTrackingConfiguration = TelemetryTrackingConfiguration(),
                            internal val tracker: Tracker,
                            internal var newRelic: NewRelic? = null,
                            internal var eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true),
                            internal var analyticsClient: AnalyticsClient? = null): FoxKitTelemetryInterface {

  /**
   * Built only on the Datadog path and cleared by disableFeature. While it is null, every logger?.
   * call below is silently skipped even though the guard passed.
   */
  private var logger: Logger? = null
  /**
   * Read each time a New Relic callback fires, so clearing it mutes forwarding without
   * unregistering the adapter from New Relic.
   */
  private var foxKitEventListener: FoxKitEventListener? = null

  /**
   * Runs during construction, so a Datadog client missing credentials or configuration fails in
   * the constructor itself.
   */
  init {
    when(tracker) {
      is Tracker.DataDog -> initializeDatadogTracker()
      is Tracker.NewRelic -> initializeNewRelicTracker()
    }
  }
  
  /**
   * Both null checks must pass before Datadog.initialize, which is why the later !! assertions
   * cannot fail.
   */
  private fun initializeDatadogTracker() {
    if (clientConfiguration.datadogCredentials == null) {
      throw RuntimeException("Failed to initialize `FoxKitTelemetryTrackingConfiguration`. You need to initialize `DatadogCredentials`. @see com.valroto.android.foxkit.telemetry.models.DatadogCredentials")
    }

    if (clientConfiguration.datadogConfiguration == null) {
      throw RuntimeException("Failed to initialize `FoxKitTelemetryTrackingConfiguration`. You need to initialize `DatadogConfiguration`. @see com.valroto.android.foxkit.telemetry.models.DatadogConfiguration.")
    }

    // The application context is passed so the SDK does not hold on to an activity passed in as
    // context.
    Datadog.initialize(context.applicationContext,
      credentials = adapt(clientConfiguration.datadogCredentials!!),
      configuration = adapt(clientConfiguration.datadogConfiguration!!),
      trackingConsent = adapt(clientConfiguration.datadogTrackingConsent),
    )

    // The logger and the global RUM monitor are created only after the SDK has been initialized.
    // registerIfAbsent leaves any monitor that is already registered in place.
    logger = adapt(clientConfiguration.datadogLoggerConfiguration)
    GlobalRum.registerIfAbsent(RumMonitor.Builder().build())
  }

  /**
   * Skipped when New Relic has already started. If newRelic is null nothing starts, so
   * isInitialized stays false and every New Relic call below only logs a warning.
   */
  private fun initializeNewRelicTracker() {
    if (!NewRelic.isStarted()) {
      newRelic
          ?.withLoggingEnabled(true)
          ?.withLogLevel(2)
      newRelic?.start(context)
    }
  }

  override fun getTrackingConfiguration(): TelemetryTrackingConfiguration {
    return clientConfiguration
  }

  /**
   * The new config is stored and its eventLogging flag is forwarded to analyticsClient, when one
   * is present.
   */
  override fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration) {
    this.eventTrackingConfiguration = eventTrackingConfiguration
    this.analyticsClient?.updateEventLogging(eventTrackingConfiguration.eventLogging)
  }

  override fun getEventTrackingConfiguration(): EventTrackingConfiguration {
    return eventTrackingConfiguration
  }

  /**
   * Reports on the backend bound to tracker only, regardless of which changeTrackingProvider
   * overload was called.
   */
  override fun isInitialized(): Boolean {
    return when(tracker) {
      is Tracker.DataDog -> Datadog.isInitialized()
      is Tracker.NewRelic -> NewRelic.isStarted()
    }
  }

  /**
   * Acts only when the tracker is NewRelic. It initializes Datadog with the new configuration,
   * which can throw like the constructor does. Because tracker is still NewRelic, disableFeature
   * then takes its New Relic branch: it disables the feature, turns logging off and drops
   * newRelic.
   */
  override fun changeTrackingProvider(telemetryTrackingConfiguration: TelemetryTrackingConfiguration) {
    this.clientConfiguration = telemetryTrackingConfiguration
    if (tracker == Tracker.NewRelic) {
      initializeDatadogTracker()
      disableFeature(FoxKitFeatureFlag.ANALYTICS_EVENTS)
    }
  }

  /**
   * Acts only when the tracker is DataDog. Because tracker stays DataDog, the disableFeature call
   * takes the Datadog branch: it sets consent to NOT_GRANTED and clears the logger.
   */
  override fun changeTrackingProvider(newRelic: NewRelic) {
    if (tracker == Tracker.DataDog) {
      this.newRelic = newRelic
      if (!NewRelic.isStarted()) {
        this.newRelic?.start(context)
      }
      disableFeature(FoxKitFeatureFlag.ANALYTICS_EVENTS)
    }
  }

  /**
   * Runs only under a started Datadog tracker. The chosen consent is written into
   * clientConfiguration as well, so getTrackingConfiguration reflects it.
   */
  override fun updateTrackingConsent(trackingConsent: DatadogTrackingConsent) {
    doIfInitialized(AnalyticTools.DATADOG) {
      when(trackingConsent) {
        is DatadogTrackingConsent.GRANTED -> {
          clientConfiguration.datadogTrackingConsent = DatadogTrackingConsent.GRANTED
          Datadog.setTrackingConsent(TrackingConsent.GRANTED)
        }
        is DatadogTrackingConsent.NOT_GRANTED -> {
          clientConfiguration.datadogTrackingConsent = DatadogTrackingConsent.NOT_GRANTED
          Datadog.setTrackingConsent(TrackingConsent.NOT_GRANTED)
        }
        is DatadogTrackingConsent.PENDING -> {
          clientConfiguration.datadogTrackingConsent = DatadogTrackingConsent.PENDING
          Datadog.setTrackingConsent(TrackingConsent.PENDING)
        }
      }
    }
  }

  /**
   * Returns true only if the guard ran the action. New Relic receives only the id; name, email and
   * extraInfo are dropped on that path.
   */
  override fun setUserId(id: String?, name: String?, email: String?, extraInfo: Map<String, Any?>): Boolean {
    var result = false

    when(tracker) {
      is Tracker.DataDog -> {
        doIfInitialized(AnalyticTools.DATADOG) {
          Datadog.setUserInfo(id, name, email, extraInfo)
          result = true
        }
      }
      is Tracker.NewRelic -> {
        doIfInitialized(AnalyticTools.NEW_RELIC) {
          NewRelic.setUserId(id)
          result = true
        }
      }
    }

    return result
  }

  /**
   * On the Datadog path, true means only that the guard passed, since logger may be null.
   */
  override fun addAttribute(key: String, value: Any): Boolean {
    var result = false

    when(tracker) {
      is Tracker.DataDog -> {
        doIfInitialized(AnalyticTools.DATADOG) {
          logger?.addAttribute(key, value)
          result = true
        }
      }
      is Tracker.NewRelic -> {
          doIfInitialized(AnalyticTools.NEW_RELIC) {
            // Only String, Number and Boolean are forwarded. A Number is widened to Double, so Int
            // 3 becomes 3.0. Any other type, such as a list, leaves result false.
            if (value is String) {
              result = NewRelic.setAttribute(key, value)
            } else if (value is Number) {
              result = NewRelic.setAttribute(key, value.toDouble())
            } else if (value is Boolean) {
              result = NewRelic.setAttribute(key, value)
            }
          }
      }
    }

    return result
  }

  /**
   * Datadog reports true once the guard passes; New Relic returns its own result for the key.
   */
  override fun removeAttribute(key: String): Boolean {
    var result = false
    when(tracker) {
      is Tracker.DataDog -> {
        doIfInitialized(AnalyticTools.DATADOG) {
          logger?.removeAttribute(key)
          result = true
        }
      }
      is Tracker.NewRelic -> {
        doIfInitialized(AnalyticTools.NEW_RELIC) {
          result = NewRelic.removeAttribute(key)
        }
      }
    }

    return result
  }

  /**
   * The Datadog branch changes nothing and reports true whenever the guard passes.
   */
  override fun removeAllAttributes(): Boolean {
    var result = false
    when(tracker) {
      is Tracker.DataDog -> {
        doIfInitialized(AnalyticTools.DATADOG) {
          result = true
        }
      }
      is Tracker.NewRelic -> {
        doIfInitialized(AnalyticTools.NEW_RELIC) {
          result = NewRelic.removeAllAttributes()
        }
      }
    }

    return result
  }

  /**
   * A null value adds key as a bare tag; otherwise key and value are added as a key/value tag.
   */
  override fun addTagKey(key: String, value: String?) {
    doIfInitialized(AnalyticTools.DATADOG) {
      if (value == null) {
        logger?.addTag(key)
      } else {
        logger?.addTag(key, value)
      }
    }
  }

  override fun removeTag(tag: String) {
    doIfInitialized(AnalyticTools.DATADOG) {
      logger?.removeTag(tag)
    }
  }

  override fun removeTagsWithKey(key: String) {
    doIfInitialized(AnalyticTools.DATADOG) {
      logger?.removeTagsWithKey(key)
    }
  }

  /**
   * The caller's map is copied before "site-location" is set, so the input is never mutated. Any
   * caller entry with that key is overwritten by siteLocation.
   */
  override fun recordScreen(verbosity: FoxKitVerbosity, siteLocation: String, attributes: Map<String, Any?>): Boolean {
    var result = false
    val combinedAttributes = attributes.toMutableMap()
    combinedAttributes["site-location"] = siteLocation

    when(tracker) {
      is Tracker.DataDog -> {
        // trackEvent's Datadog branch ignores eventName, so the log message is "site" and the
        // location survives only as the site-location attribute.
        doIfInitialized(AnalyticTools.DATADOG) {
          result = trackEvent(verbosity, "site", siteLocation, combinedAttributes)
        }
      }
      is Tracker.NewRelic -> {
        doIfInitialized(AnalyticTools.NEW_RELIC) {
          result = NewRelic.recordBreadcrumb(siteLocation, combinedAttributes)
        }
      }
    }

    return result
  }

  /**
   * On Datadog, site-location and user-error-message are added only when both values are
   * non-empty. Caller attributes are merged afterwards and override them on equal keys. New Relic
   * receives only the exception and attributes.
   */
  override fun recordHandledException(exception: Exception, siteLocation: String?, errorMessage: String?, attributes: Map<String, Any?>): Boolean {
    var result = false
    when(tracker) {
      is Tracker.DataDog -> {
        doIfInitialized(AnalyticTools.DATADOG) {
          var baseAttributes = mapOf<String, Any?>()
          if (!siteLocation.isNullOrEmpty() && !errorMessage.isNullOrEmpty()) {
            baseAttributes = mapOf("site-location" to siteLocation, "user-error-message" to errorMessage)
          }

          val mutableAttributes = baseAttributes.toMutableMap()
          mutableAttributes.putAll(attributes)

          // A null errorMessage becomes an empty RUM error message.
          GlobalRum.get().addError(errorMessage ?: "",
            RumErrorSource.SOURCE,
            exception,
            mutableAttributes)

          result = true
        }

      }
      is Tracker.NewRelic -> {
        doIfInitialized(AnalyticTools.NEW_RELIC) {
          result = NewRelic.recordHandledException(exception, attributes)
        }
      }
    }

    return result
  }

  /**
   * Under Datadog this throws a plain RuntimeException to the caller; under New Relic the SDK's
   * crashNow is used.
   */
  override fun crashNow(message: String) {
    when(tracker) {
      is Tracker.DataDog -> {
        doIfInitialized(AnalyticTools.DATADOG) {
          throw RuntimeException(message)
        }
      }
      is Tracker.NewRelic -> {
        doIfInitialized(AnalyticTools.NEW_RELIC) {
          NewRelic.crashNow(message)
        }
      }
    }

  }

  /**
   * Returns an empty string unless the tracker is a started New Relic.
   */
  override fun getCurrentSessionId(): String {
    var result = ""
    doIfInitialized(AnalyticTools.NEW_RELIC) {
      result = NewRelic.currentSessionId()
    }
    return result
  }

  /**
   * featureFlag is used only by New Relic. Datadog instead revokes consent and drops the logger,
   * which turns later logger-based calls into no-ops.
   */
  override fun disableFeature(featureFlag: FoxKitFeatureFlag) {
    when(tracker) {
      is Tracker.DataDog -> {
        doIfInitialized(AnalyticTools.DATADOG) {
          Datadog.setTrackingConsent(TrackingConsent.NOT_GRANTED)
          logger = adapt(DatadogLoggerConfiguration(null, false, false, false, false, false, null, 0f, false))
          logger = null
        }
      }
      is Tracker.NewRelic -> {
        doIfInitialized(AnalyticTools.NEW_RELIC) {
          NewRelic.disableFeature(adapt(featureFlag))
          newRelic?.withLoggingEnabled(false)
          newRelic = null
        }
      }
    }
  }

  /**
   * Datadog cannot be re-enabled here and throws once its guard passes; use changeTrackingProvider
   * instead.
   */
  override fun enableFeature(featureFlag: FoxKitFeatureFlag) {
    when(tracker) {
      is Tracker.DataDog -> {
        doIfInitialized(AnalyticTools.DATADOG) {
          throw RuntimeException("Failed to perform action. Please use `changeTrackingProvider` to enable Datadog. Read the documentation for more info.")
        }
      }
      is Tracker.NewRelic -> {
        doIfInitialized(AnalyticTools.NEW_RELIC) {
          NewRelic.enableFeature(adapt(featureFlag))
        }
      }
    }
  }

  /**
   * False unless the tracker is a started New Relic.
   */
  override fun incrementAttribute(name: String, value: Double): Boolean {
    var result = false

    doIfInitialized(AnalyticTools.NEW_RELIC) {
      result = NewRelic.incrementAttribute(name, value)
    }

    return result
  }

  /**
   * Datadog records the transaction as a log entry through trackHttpTransaction. For New Relic,
   * SDK exceptions are caught, printed and reported to analyticsClient rather than rethrown.
   */
  override fun noticeHttpTransaction(httpTransaction: FoxKitHttpTransaction) {
    when(tracker) {
      is Tracker.DataDog -> {
        doIfInitialized(AnalyticTools.DATADOG) {
          trackHttpTransaction(httpTransaction)
        }
      }
      is Tracker.NewRelic -> {
        doIfInitialized(AnalyticTools.NEW_RELIC) {
          try {
            NewRelic.noticeHttpTransaction(httpTransaction.url,
                httpTransaction.httpMethod,
                httpTransaction.statusCode,
                httpTransaction.startTimeMs,
                httpTransaction.endTimeMs,
                httpTransaction.bytesSent,
                httpTransaction.bytesReceived,
                httpTransaction.responseBody,
                httpTransaction.params,
                httpTransaction.urlConnection)
          } catch(error: Exception) {
            error.printStackTrace()
            analyticsClient?.logEvent(FoxKitErrorItem.GenericErrorItem(error))
          }
        }
      }
    }
  }

  /**
   * Uses the same Datadog log path as a successful transaction. New Relic receives the adapted
   * failure and the message instead of status and byte counts.
   */
  override fun noticeHttpTransactionFailure(httpTransaction: FoxKitHttpTransaction) {
    when(tracker) {
      is Tracker.DataDog -> {
        doIfInitialized(AnalyticTools.DATADOG) {
          trackHttpTransaction(httpTransaction)
        }
      }
      is Tracker.NewRelic -> {
        doIfInitialized(AnalyticTools.NEW_RELIC) {
          try {
            NewRelic.noticeNetworkFailure(httpTransaction.url,
                httpTransaction.httpMethod,
                httpTransaction.startTimeMs,
                httpTransaction.endTimeMs,
                adapt(httpTransaction.failure),
                httpTransaction.message)
          } catch(error: Exception) {
            error.printStackTrace()
            analyticsClient?.logEvent(FoxKitErrorItem.GenericErrorItem(error))
          }
        }
      }
    }
  }

  /**
   * Datadog logs eventType as the message at the adapted level, with eventName unused. New Relic
   * picks the overload by eventName: "login" uses the three-argument form, while null or "" uses
   * the two-argument one.
   */
  override fun trackEvent(verbosity: FoxKitVerbosity, eventType: String, eventName: String?, attributes: Map<String, Any?>): Boolean {
    var result = false

    when(tracker) {
      is Tracker.DataDog -> {
        doIfInitialized(AnalyticTools.DATADOG) {
          logger?.log(adapt(verbosity), eventType, null, attributes)
          result = true
        }
      }
      is Tracker.NewRelic -> {
        doIfInitialized(AnalyticTools.NEW_RELIC) {
          result =  if (!eventName.isNullOrEmpty()) {
            NewRelic.recordCustomEvent(eventType, eventName, attributes)
          } else {
            NewRelic.recordCustomEvent(eventType, attributes)
          }
        }
      }
    }

    return result
  }

  /**
   * Datadog has no metric call here, so the metric is written as a log entry by trackRecordMetric.
   * New Relic receives adapted units.
   */
  override fun recordMetric(verbosity: FoxKitVerbosity, name: String, category: String, count: Int, totalValue: Double, exclusiveValue: Double, countUnit: FoxKitMetricUnit, valueUnit: FoxKitMetricUnit) {
    when(tracker) {
      is Tracker.DataDog -> {
        doIfInitialized(AnalyticTools.DATADOG) {
          trackRecordMetric(verbosity, name, category, count, totalValue, exclusiveValue, countUnit, valueUnit)
        }
      }
      is Tracker.NewRelic -> {
        doIfInitialized(AnalyticTools.NEW_RELIC) {
          NewRelic
            .recordMetric(name, category, count, totalValue, exclusiveValue, adapt(countUnit), adapt(valueUnit))
        }
      }
    }
  }

  /**
   * Only under New Relic. The adapter forwards each callback to whatever foxKitEventListener holds
   * at that moment, and always answers true on the Boolean callbacks.
   */
  override fun setEventListener(eventListener: FoxKitEventListener) {
    doIfInitialized(AnalyticTools.NEW_RELIC) {
      foxKitEventListener = eventListener
      NewRelic.setEventListener(object : EventListener {
        override fun onEventAdded(event: AnalyticsEvent?): Boolean {
          foxKitEventListener?.onEventAdded(adapt(event))
          return true
        }

        override fun onEventOverflow(event: AnalyticsEvent?): Boolean {
          foxKitEventListener?.onEventOverflow(adapt(event))
          return true
        }

        override fun onEventEvicted(event: AnalyticsEvent?): Boolean {
          foxKitEventListener?.onEventEvicted(adapt(event))
          return true
        }

        override fun onEventQueueSizeExceeded(currentQueueSize: Int) {
          foxKitEventListener?.onEventQueueSizeExceeded(currentQueueSize)
        }

        override fun onEventQueueTimeExceeded(maxBufferTimeInSec: Int) {
          foxKitEventListener?.onEventQueueTimeExceeded(maxBufferTimeInSec)
        }

        override fun onEventFlush() {
          foxKitEventListener?.onEventFlush()
        }

        override fun onStart(eventManager: EventManager?) {
          foxKitEventListener?.onStart(adapt(eventManager))
        }

        override fun onShutdown() {
          foxKitEventListener?.onShutdown()
        }

      })
    }
  }

  /**
   * Clears only the forwarding target; the adapter stays registered with New Relic and its
   * callbacks become no-ops.
   */
  override fun unregisterEventListener() {
    doIfInitialized(AnalyticTools.NEW_RELIC) {
      foxKitEventListener = null
    }
  }

  override fun setInteractionName(interactionName: String) {
    doIfInitialized(AnalyticTools.NEW_RELIC) {
      NewRelic.setInteractionName(interactionName)
    }
  }

  override fun setMaxEventBufferTime(maxBufferTimeInSec: Int) {
    doIfInitialized(AnalyticTools.NEW_RELIC) {
      NewRelic.setMaxEventBufferTime(maxBufferTimeInSec)
    }
  }

  override fun setMaxEventPoolSize(maxSize: Int) {
    doIfInitialized(AnalyticTools.NEW_RELIC) {
      NewRelic.setMaxEventPoolSize(maxSize)
    }
  }

  /**
   * Returns the New Relic interaction id, or an empty string when the guard skips. Pass that id to
   * endInteraction.
   */
  override fun startInteraction(context: Context, actionName: String): String {
    var result = ""
    doIfInitialized(AnalyticTools.NEW_RELIC) {
      result = NewRelic.startInteraction(context, actionName)
    }
    return result
  }

  override fun endInteraction(id: String) {
    doIfInitialized(AnalyticTools.NEW_RELIC) {
      NewRelic.endInteraction(id)
    }
  }

  /**
   * Starts a New Relic method trace; pair it with endMethodTrace.
   */
  override fun startMethodTrace(actionName: String) {
    doIfInitialized(AnalyticTools.NEW_RELIC) {
      NewRelic.startMethodTrace(actionName)
    }
  }

  override fun endMethodTrace() {
    doIfInitialized(AnalyticTools.NEW_RELIC) {
      NewRelic.endMethodTrace()
    }
  }

  /**
   * Adds the Datadog interceptor whatever the tracker is, either to the given builder or to a
   * fresh one.
   */
  override fun getOkHttpClientBuilder(builder: OkHttpClient.Builder?): OkHttpClient.Builder {
    return builder?.addInterceptor(DatadogInterceptor()) ?: OkHttpClient.Builder().addInterceptor(DatadogInterceptor())
  }

  /**
   * A match needs both the requested tool and the tracker, plus a started backend. For example,
   * calling a New Relic-only method on a Datadog client only logs the warning. The action runs
   * synchronously, so callers can read results it assigns right after this returns.
   */
  private fun doIfInitialized(analytics: AnalyticTools, action: () -> Unit) {
    if (analytics == AnalyticTools.DATADOG) {
      if (tracker == Tracker.DataDog && isInitialized()) {
        action()
      } else {
        Log.w("Telemetry SDK", "Failed to perform action. The initialized analytics service and Tracker (Tracker.DataDog) you have configured does not match the method you are calling. Make sure that you are calling methods supported by Datadog.")
      }
    } else if (analytics == AnalyticTools.NEW_RELIC) {
      if (tracker == Tracker.NewRelic && isInitialized()) {
        action()
      } else {
        Log.w("Telemetry SDK", "Failed to perform action. The initialized analytics service and Tracker (Tracker.NewRelic) you have configured does not match the method you are calling. Make sure that you are calling methods supported by New Relic.")
      }
    }
  }

  /**
   * The metric name becomes both the log message and the "name" attribute, and the unit enums are
   * stored as they are.
   */
  private fun trackRecordMetric(logLevel: FoxKitVerbosity, name: String, category: String, count: Int, totalValue: Double, exclusiveValue: Double, countUnit: FoxKitMetricUnit, valueUnit: FoxKitMetricUnit) {
    val attributes = HashMap<String, Any>()
    attributes["name"] = name
    attributes["category"] = category
    attributes["count"] = count
    attributes["total_value"] = totalValue
    attributes["exclusive_value"] = exclusiveValue
    attributes["count_unit"] = countUnit
    attributes["value_unit"] = valueUnit

    logger?.log(adapt(logLevel), name, null, attributes)
  }

  /**
   * Each attribute records only whether its field is set, meaning non-empty or non-zero, not the
   * value itself. For example, statusCode 200 stores true and statusCode 0 stores false.
   */
  private fun trackHttpTransaction(foxKitHttpTransaction: FoxKitHttpTransaction) {
    val attributes = HashMap<String, Any>()
    attributes["url"] = foxKitHttpTransaction.url.isNotEmpty()
    attributes["http_method"] = foxKitHttpTransaction.httpMethod.isNotEmpty()
    attributes["start_time_ms"] = foxKitHttpTransaction.startTimeMs != 0L
    attributes["end_time_ms"] = foxKitHttpTransaction.endTimeMs != 0L
    attributes["message"] = (foxKitHttpTransaction.message ?: "").isNotEmpty()
    attributes["status_code"] = foxKitHttpTransaction.statusCode != 0
    attributes["bytes_sent"] = foxKitHttpTransaction.bytesSent != 0L
    attributes["bytes_received"] = foxKitHttpTransaction.bytesReceived != 0L
    attributes["response_body"] = (foxKitHttpTransaction.responseBody ?: "").isNotEmpty()

    // Entries from params are added last and replace any flag stored under the same key.
    if (foxKitHttpTransaction.params.isNotEmpty()) {
      attributes.putAll(foxKitHttpTransaction.params)
    }

    // A null message is logged as an empty string, at the transaction's own verbosity.
    logger?.log(adapt(foxKitHttpTransaction.verbosity), foxKitHttpTransaction.message ?: "", null, attributes)
  }
}
