/*
 * Builds MainViewModel through its Factory with three inline fakes. The tests steer those fakes
 * through the class's fields: launchComplete, promptShown and reported. The favorites loads and
 * the launch state never emit, so only the flag-like calls and the tracker callbacks affect what
 * the view model does.
 */
package com.privoza.delta.main

import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.model.Status
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker.SelectedScreen
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository
import com.privoza.delta.onboarding.redesign.favorites.PagedFavoritesResult
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {

    /**
     * Read by isAppLaunchComplete. A test flips it partway through to mark the launch as finished.
     */
    private var launchComplete = false
    /**
     * Backs both dialog methods, so marking the dialog shown is seen by every later query.
     */
    private var promptShown = false
    /**
     * Records each tracker call as "complete" or "failure" plus its hasContent value, in call
     * order.
     */
    private val reported = mutableListOf<String>()

    private val viewModel = MainViewModel.Factory(
        object : FavoritesRepository {
            // Single.never means no favorites page ever loads, so favorites play no part in these
            // tests.
            override fun loadInitialFavoritesPage(): Single<Status<PagedFavoritesResult>> = Single.never()
            override fun loadNextFavoritesPage(pageUrl: String): Single<Status<PagedFavoritesResult>> = Single.never()
            override fun hasShownNotificationsSettingsDialog() = promptShown
            override fun setHasShownNotificationsSettingsDialog() { promptShown = true }
        },
        object : AppLaunchInteractor {
            override fun performAppLaunch() = Unit
            override fun getLaunchState(): Observable<LaunchState> = Observable.never()
            override fun isAppLaunchComplete() = launchComplete
            // Returns an already-empty disposable, since the launch steps never run here.
            override fun subscribeLaunchSteps(): Disposable = Disposables.empty()
        },
        object : ScreenLoadTracker {
            override fun onTrackedScreenComplete(screen: SelectedScreen, hasContent: Boolean) { reported += "complete $hasContent" }
            override fun onTrackedScreenFailure(screen: SelectedScreen, hasContent: Boolean) { reported += "failure $hasContent" }
        }
    ).create(MainViewModel::class.java)

    @Test
    fun screenLoadsAreReportedOnlyOnceTheLaunchIsComplete() {
        // The view model drops this report rather than queueing it, because the launch is not
        // complete yet. The first call is lost, the second gives "complete true", the third gives
        // "failure false", and reported ends with just those two.
        viewModel.onTrackedScreenComplete(SelectedScreen.WATCH, true)
        launchComplete = true
        viewModel.onTrackedScreenComplete(SelectedScreen.WATCH, true)
        viewModel.onTrackedScreenFailure(SelectedScreen.WATCH, false)

        assertEquals(listOf("complete true", "failure false"), reported)
    }

    @Test
    fun notificationsPromptIsOfferedOnceAndOnlyWhileNotificationsAreOff() {
        // With notifications enabled the prompt is never offered. With them off and the prompt not
        // yet shown it is offered, and once shown it is not offered again.
        assertFalse(viewModel.shouldShowNotificationsSettingsDialog(areNotificationsEnabled = true))
        assertTrue(viewModel.shouldShowNotificationsSettingsDialog(areNotificationsEnabled = false))

        viewModel.onNotificationsSettingsDialogShown()

        assertFalse(viewModel.shouldShowNotificationsSettingsDialog(areNotificationsEnabled = false))
    }

    @Test
    fun searchTakesTheKeyboardBackOnlyWhenAScreenAsksForIt() {
        // HideKeyboard sets searchViewFocusableEvent to false and ShowKeyboard sets it to true.
        // The value is read synchronously right after each call.
        viewModel.setKeyboardStatus(KeyboardEvent.HideKeyboard)
        assertEquals(false, viewModel.searchViewFocusableEvent.value)

        viewModel.setKeyboardStatus(KeyboardEvent.ShowKeyboard)
        assertEquals(true, viewModel.searchViewFocusableEvent.value)
    }
}
