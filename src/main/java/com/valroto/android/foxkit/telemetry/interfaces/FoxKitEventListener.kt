/*
 * Declares callbacks for the telemetry event queue in the kit's own model types: events added,
 * overflowing or evicted, limits passed, flushes, and the manager's start and shutdown.
 */
package com.valroto.android.foxkit.telemetry.interfaces

import com.valroto.android.foxkit.telemetry.models.FoxKitAnalyticsEvent
import com.valroto.android.foxkit.telemetry.models.FoxKitEventManager

/**
 * Hears the New Relic event queue through FoxKit's own models (see
 * FoxKitTelemetryClient.setEventListener).
 */
interface FoxKitEventListener {
    fun onEventAdded(event: FoxKitAnalyticsEvent)

    fun onEventOverflow(event: FoxKitAnalyticsEvent)

    fun onEventEvicted(event: FoxKitAnalyticsEvent)

    /**
     * Receives the current queue size; the limit that was passed is not handed over.
     */
    fun onEventQueueSizeExceeded(currentQueueSize: Int)

    fun onEventQueueTimeExceeded(maxBufferTimeInSec: Int)

    fun onEventFlush()

    fun onStart(eventManager: FoxKitEventManager)

    fun onShutdown()
}
