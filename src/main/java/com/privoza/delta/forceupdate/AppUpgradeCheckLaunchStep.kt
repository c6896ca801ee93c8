package com.privoza.delta.forceupdate

import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider

import io.reactivex.Observable

import javax.inject.Inject

import kotlinx.coroutines.rx2.rxSingle

/**
 * Holds the launch while the service requires a newer version of the app: the step ends in an
 * Error carrying [ForceUpgradeException], which the launch screen answers with the update prompt.
 */
class AppUpgradeCheckLaunchStep @Inject constructor(
    private val appUpdateInteractor: AppUpdateInteractor,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : LaunchStep {

    override fun getName(): String = "App Upgrade Check"

    /**
     * Loading, then Success or Error; a failed check is an Error too, so a retry checks again.
     */
    override fun getState(): Observable<LaunchState> =
        rxSingle(coroutineDispatcherProvider.io()) { appUpdateInteractor.isUpdateRequired() }
            .map<LaunchState> { updateRequired ->
                if (updateRequired) LaunchState.Error(ForceUpgradeException()) else LaunchState.Success
            }
            .onErrorReturn { LaunchState.Error(it) }
            .toObservable()
            .startWith(LaunchState.Loading)
}
