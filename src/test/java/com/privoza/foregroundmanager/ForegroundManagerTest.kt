/*
 * Tests three foreground trackers. `ForegroundHelper` is registered on the application and watches
 * real activity lifecycles. `ForegroundManager` is driven by calling its activity callbacks
 * directly. `ProcessLifecycleManager` tells observing activities about app start and stop. The
 * second test swaps the computation scheduler for a `TestScheduler` so the delay before the
 * background state can be stepped by hand, and `resetRx` restores the Rx hooks after each test so
 * that swap does not leak into later tests.
 */
package com.privoza.foregroundmanager

import android.app.Activity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ForegroundManagerTest {

    @After
    fun resetRx() = RxJavaPlugins.reset()

    @Test
    fun applicationRegisteredHelperReportsTheAppComingToTheForeground() {
        ForegroundHelper.registerLifecycleCallbacks(RuntimeEnvironment.getApplication())
        val states = ForegroundHelper.getCurrentForegroundStateObservable().test()
        Robolectric.buildActivity(Activity::class.java).setup()
        // Starting a single activity emits true.
        states.assertValue(true)
        assertTrue(ForegroundHelper.getIsColdStart())
    }

    @Suppress("DEPRECATION")
    @Test
    fun coldStartEndsWithASecondActivityAndBackgroundComesASecondAfterTheLastStop() {
        val scheduler = TestScheduler()
        // Installed before the manager is built, so any computation-scheduler timer it starts runs
        // on the test clock.
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        val manager = ForegroundManager()
        val states = manager.getCurrentForegroundStateObservable().test()
        val activity = Robolectric.buildActivity(Activity::class.java).get()

        manager.onActivityStarted(activity)
        assertTrue(manager.getIsColdStart())
        // A second start ends the cold start.
        manager.onActivityStarted(activity)
        assertFalse(manager.getIsColdStart())

        manager.onActivityStopped(activity)
        // Two stops balance the two starts, which starts the countdown to background.
        manager.onActivityStopped(activity)
        // At 999 ms only the initial true has been emitted.
        scheduler.advanceTimeBy(999, TimeUnit.MILLISECONDS)
        states.assertValues(true)
        // One more millisecond reaches the one-second mark and emits false.
        scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        states.assertValues(true, false)
    }

    /**
     * Records the observer callbacks it receives, in order.
     */
    class ObservingActivity : Activity(), ProcessLifecycleManager.BackgroundForegroundObserver {
        val calls = mutableListOf<String>()
        override fun onBackground() { calls.add("background") }
        override fun onForeground() { calls.add("foreground") }
    }

    @Test
    fun activitiesThatObserveAreRegisteredWhileTheyLive() {
        ProcessLifecycleManager.init(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(ObservingActivity::class.java).create()
        ProcessLifecycleManager.onAppStarted()
        // The activity is destroyed before `onAppStopped`, so it no longer receives
        // `onBackground`.
        controller.destroy()
        ProcessLifecycleManager.onAppStopped()
        // Only the foreground call arrived while the activity was alive.
        assertEquals(listOf("foreground"), controller.get().calls)
    }
}
