/*
 * Declares the launch contract: start the launch, observe its states, and wait for or check
 * completion.
 */
package com.privoza.delta.common.launch

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Interface defining the app initialization flow.
 */
interface AppLaunchInteractor {

    fun performAppLaunch()

    fun getLaunchState(): Observable<LaunchState>

    fun onLaunchComplete(): Single<LaunchState> {
        // Fails if the state stream ends or errors before any Success arrives.
        return getLaunchState().filter { it is LaunchState.Success }.firstOrError()
    }

    fun isAppLaunchComplete(): Boolean

    fun subscribeLaunchSteps() : Disposable
}
