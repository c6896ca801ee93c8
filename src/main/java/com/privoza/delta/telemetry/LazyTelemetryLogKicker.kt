/*
 * Forwards buffered handled-exception logs from LazyTelemetryLogger to the telemetry provider on
 * an IO coroutine. The provider is fetched lazily, so it is only built when there is data.
 */
package com.privoza.delta.telemetry

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.common.telemetry.LazyTelemetryLogger
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LazyTelemetryLogKicker @Inject constructor(
    private val lazyTelemetryProvider: Lazy<TelemetryProvider>,
) {
    operator fun invoke() {
        if (LazyTelemetryLogger.isDataAvailable()) {
            // A fresh CoroutineScope is created on each call, so the drain is tied to no caller's
            // lifetime.
            CoroutineScope(Dispatchers.IO).launch {
                while (true) {
                    // A null from readFirst ends the loop.
                    val log = LazyTelemetryLogger.readFirst() ?: break

                    lazyTelemetryProvider.get().recordHandledException(
                        exception = log.exception,
                        siteLocation = log.siteLocation,
                        errorMessage = log.errorMessage,
                        attributes = log.attributes,
                    )
                }
            }
        }
    }
}
