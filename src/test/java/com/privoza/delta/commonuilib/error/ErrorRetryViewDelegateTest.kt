/*
 * Checks that ErrorRetryViewDelegate hides a content view and shows the error container when the
 * view model emits an error, passes retry clicks to onRetry, and brings the content back on
 * success. The fake view model exposes a BehaviorSubject that each test pushes states into.
 * Trampoline schedulers apply every emission on the test thread inside onNext, so each assertion
 * can follow its onNext directly. showScreen builds the view tree and delegate wires the delegate
 * to it with the id of the content to hide. The first test binds through a lifecycle observer and
 * start/stop; the second subscribes through apply() and disposes the returned handle.
 */
package com.privoza.delta.commonuilib.error

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.privoza.delta.common.inject.TestViewTreeNode
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.R
import com.privoza.delta.commonuilib.inject.ErrorRetryModule
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorRetryViewDelegateTest {

    /**
     * Fake view model whose subject starts at Loading, so any new subscriber first receives
     * Loading before the states the test pushes. retries counts onRetry calls, which shows that a
     * click reached the view model.
     */
    private class ScreenViewModel : ErrorRetryViewModel<String> {
        val states: BehaviorSubject<Status<String>> = BehaviorSubject.createDefault(Status.Loading)
        var retries = 0
        override fun getState(): Observable<Status<String>> = states
        override fun onRetry() {
            retries++
        }
    }

    /**
     * Trampoline runs each task at once on the calling thread, so ui, io and computation work has
     * all finished when onNext returns.
     */
    private val schedulers = object : SchedulerProvider {
        override fun ui() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
    }

    /**
     * The theme is set before create because an AppCompatActivity needs an AppCompat theme. The
     * controller is only created here, so the first test drives start and stop itself.
     */
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat) }
        .create()
    private val activity = controller.get()
    private val viewModel = ScreenViewModel()

    /**
     * Plain views get the library ids error_container and retry_button, which are the views the
     * assertions expect the delegate to show and click.
     */
    private val errorContainer = ConstraintLayout(activity).apply { id = R.id.error_container }
    private val retryButton = ConstraintLayout(activity).apply { id = R.id.retry_button }
    private val list = View(activity).apply { id = LIST }
    private val header = View(activity).apply { id = HEADER }

    /**
     * The retry button sits inside the error container, and the list and header are always added.
     * Only a Group is added as extra content, because a plain content view is already one of those
     * two.
     */
    private fun showScreen(content: View) {
        activity.setContentView(ConstraintLayout(activity).apply {
            addView(errorContainer)
            errorContainer.addView(retryButton)
            addView(list)
            addView(header)
            if (content is Group) addView(content)
        })
    }

    /**
     * containerId names the view, or the Group, that the delegate hides while the error shows.
     */
    private fun delegate(containerId: Int) =
        ErrorRetryViewDelegate(TestViewTreeNode(activity, activity.supportFragmentManager), viewModel, schedulers, containerId)

    @Test
    fun anErrorShowsTheRetryViewInPlaceOfTheContentUntilTheScreenLoads() {
        showScreen(list)
        // The observer is added before start, so the delegate's reaction to states follows the
        // activity's started state.
        val observer = ErrorRetryModule(LIST).run { delegate(LIST).provideActivityObserver() }
        activity.lifecycle.addObserver(observer)
        controller.start()

        // The error is handled inside onNext: the container becomes visible and the list becomes
        // GONE.
        viewModel.states.onNext(Status.Error(IOException("offline")))
        assertTrue(errorContainer.visibility == View.VISIBLE)
        assertEquals(View.GONE, list.visibility)

        // One click must produce exactly one onRetry call.
        retryButton.performClick()
        assertEquals(1, viewModel.retries)

        // Success reverses the swap: the container becomes GONE and the list becomes VISIBLE
        // again.
        viewModel.states.onNext(Status.Success("screen"))
        assertEquals(View.GONE, errorContainer.visibility)
        assertEquals(View.VISIBLE, list.visibility)

        // Once the activity is stopped, a new Error must not hide the list again.
        controller.stop()
        viewModel.states.onNext(Status.Error(IOException("offline")))
        assertEquals("stopped screens are left alone", View.VISIBLE, list.visibility)
    }

    @Test
    fun aGroupAsContentHidesEveryViewItReferences() {
        // A ConstraintLayout Group applies its visibility to every id in referencedIds, so hiding
        // it reaches both the list and the header.
        val group = Group(activity).apply { id = GROUP; referencedIds = intArrayOf(LIST, HEADER) }
        showScreen(group)
        // apply() subscribes without any lifecycle, and the handle is disposed at the end so the
        // subscription does not outlive the test.
        val handle = delegate(GROUP).apply()

        viewModel.states.onNext(Status.Error(IOException("offline")))

        assertEquals(View.GONE, list.visibility)
        assertEquals(View.GONE, header.visibility)
        assertFalse(errorContainer.visibility == View.GONE)
        handle.dispose()
    }

    /**
     * Fixed view ids shared by showScreen, delegate and the Group's referencedIds.
     */
    private companion object {
        const val LIST = 0x7f7f0101
        const val HEADER = 0x7f7f0102
        const val GROUP = 0x7f7f0103
    }
}
