/*
 * Tests the screen-load tracker against a lifecycle that the test moves by hand. Metrics calls are
 * recorded as strings in events, in call order. tracker() builds the tracker on the registry and
 * then resumes the registry. Each test makes tracker calls or lifecycle moves and then compares
 * events. A start for the watch screen is recorded before any tracker call, so the expected lists
 * always begin with it.
 */
package com.privoza.delta.eventhandler.screenload

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.privoza.delta.analytics.reporter.performance.ScreenLoadMetricsEvent
import com.privoza.delta.common.DateProvider
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker.SelectedScreen
import org.junit.Assert.assertEquals
import org.junit.Test

class ScreenLoadTrackerTest {

    /**
     * Shared by every tracker a test makes, so the second test sees the entries of both of its
     * trackers in one list.
     */
    private val events = mutableListOf<String>()
    private val metrics = object : ScreenLoadMetricsEvent {
        override fun onScreenLoadStarted(screenName: String) { events += "started $screenName" }
        override fun onScreenLoadCompleted(screenName: String) { events += "completed $screenName" }
    }
    private val owner = object : LifecycleOwner {
        // createUnsafe skips LifecycleRegistry's main-thread check, so this plain JUnit test can
        // move the state from its own thread.
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    /**
     * The tracker receives the registry while it is still INITIALIZED, and only then is the
     * registry moved to RESUMED, so the tracker sees the move.
     */
    private fun tracker() = ScreenLoadTrackerImpl_Factory.newInstance(owner.registry, metrics, DateProvider.SYSTEM)
        .also { owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME) }

    @Test
    fun theWatchLoadStartsWithTheActivityAndEndsOnce() {
        val tracker = tracker()
        tracker.onTrackedScreenComplete(SelectedScreen.WATCH, hasContent = true)
        // A second completion for the same load adds nothing, so only one "completed watch"
        // appears.
        tracker.onTrackedScreenComplete(SelectedScreen.WATCH, hasContent = true)

        assertEquals(listOf("started watch", "completed watch"), events)
    }

    @Test
    fun aFailureCountsOnlyWhenCachedContentShows() {
        // A failure with no content records only the start. The next failure, on a second tracker,
        // shows content and is reported as completed, which gives three entries.
        tracker().onTrackedScreenFailure(SelectedScreen.WATCH, hasContent = false)
        tracker().onTrackedScreenFailure(SelectedScreen.WATCH, hasContent = true)

        assertEquals(listOf("started watch", "started watch", "completed watch"), events)
    }

    @Test
    fun aLoadLeftInTheBackgroundIsDropped() {
        val tracker = tracker()
        // ON_STOP takes the registry from RESUMED down to CREATED. The completion that follows is
        // then not reported.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        tracker.onTrackedScreenComplete(SelectedScreen.WATCH, hasContent = true)

        assertEquals(listOf("started watch"), events)
    }
}
