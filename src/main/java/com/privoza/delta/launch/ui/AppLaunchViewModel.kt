/*
 * Combines the launch interactor's state with whether the splash has finished, giving the view one
 * status stream. When no splash is requested, the splash relay starts as true and the stream
 * follows the launch state directly. Otherwise SplashScreen is emitted until onSplashCompleted
 * pushes true. Retry reruns the launch through the interactor.
 */
package com.privoza.delta.launch.ui

import androidx.lifecycle.ViewModel

import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.model.toSuccess
import com.privoza.delta.commonuilib.error.ErrorRetryViewModel
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

import javax.inject.Inject
import javax.inject.Named

import kotlin.NoWhenBranchMatchedException

class AppLaunchViewModel @Inject constructor(
    private val appLaunchInteractor: AppLaunchInteractor,
    @Named("SHOW_SPLASH") showSplash: Boolean,
    private val configRepository: DcgConfigRepository
) : ViewModel(), ErrorRetryViewModel<AppLaunchViewState> {

    /**
     * BehaviorRelay replays its latest value, so combineLatest has a splash value at once and
     * waits only for the first launch state.
     */
    private val splashCompleted: Relay<Boolean> = BehaviorRelay.createDefault(!showSplash)

    private val state: Observable<Status<AppLaunchViewState>> =
        Observables.combineLatest(
            source1 = appLaunchInteractor.getLaunchState(),
            source2 = splashCompleted,
            combineFunction = this::mapToStatus
        ).distinctUntilChanged()

    override fun getState(): Observable<Status<AppLaunchViewState>> = state

    override fun onRetry() {
        performAppLaunch()
    }

    fun onSplashCompleted() {
        splashCompleted.accept(true)
    }

    fun performAppLaunch() {
        appLaunchInteractor.performAppLaunch()
    }

    private fun mapToStatus(
        launchState: LaunchState,
        splashCompleted: Boolean
    ): Status<AppLaunchViewState> {
        return when {
            // The splash takes priority: a launch state of Error with splashCompleted false still
            // yields SplashScreen, so errors surface only after the splash ends.
            !splashCompleted -> AppLaunchViewState.SplashScreen.toSuccess()
            launchState == LaunchState.Loading -> Status.Loading
            launchState == LaunchState.Success -> AppLaunchViewState.Finish.toSuccess()
            launchState is LaunchState.Error -> Status.Error(launchState.error)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun getSiteLocation(): String = "Splash"
}
