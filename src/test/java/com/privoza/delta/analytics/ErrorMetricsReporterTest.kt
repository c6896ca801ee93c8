/*
 * Checks that the error metrics delegate, once applied, records each Error status from the view
 * model's state stream as a handled exception, and that it stops recording after it is disposed.
 * The test drives the states through a subject. All three schedulers are trampolines, so each
 * onNext is handled on the test thread before the next line runs. Every recorded item carries the
 * view model's site location and the string provider's text as its user message.
 */
package com.privoza.delta.analytics

import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.metrics.error.ErrorMetricsReporterViewDelegate
import com.privoza.delta.authentication.fake
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.error.ErrorReporterViewModel
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorMetricsReporterTest {

    /**
     * A PublishSubject replays nothing, so the delegate only sees states sent after apply() has
     * subscribed.
     */
    private val states = PublishSubject.create<Status<String>>()
    private val recorded = mutableListOf<ErrorMetricsData>()

    private val delegate = ErrorMetricsReporterViewDelegate(
        object : SchedulerProvider {
            override fun ui() = Schedulers.trampoline()
            override fun io() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
        },
        object : ErrorReporterViewModel<String> {
            override fun getState(): Observable<Status<String>> = states
            override fun getSiteLocation() = "Home"
        },
        object : ErrorMetricsEvent {
            override fun recordHandledException(errorMetricsData: ErrorMetricsData) {
                recorded.add(errorMetricsData)
            }
        },
        fake<StringProvider>("getString" to { "Something went wrong" })
    )

    @Test
    fun onlyTheScreensErrorsAreRecordedWhileApplied() {
        val applied = delegate.apply()
        val failure = IllegalStateException("no screen")
        states.onNext(Status.Loading)
        states.onNext(Status.Success("screen"))
        states.onNext(Status.Error(failure))
        // The Error sent after disposing must not be recorded, and recorded.single() below depends
        // on that.
        applied.dispose()
        states.onNext(Status.Error(IllegalStateException("after")))

        // Loading and Success add nothing, so the one Error is the only entry.
        assertEquals(listOf(failure), recorded.map { it.throwable })
        assertEquals("Home", recorded.single().siteLocation)
        assertEquals("Something went wrong", recorded.single().userMessage)
    }
}
