/*
 * Wraps one LaunchStep so that it can be started and retried on demand. performAppLaunch fires
 * launchStarted, subscribeLaunchSteps turns each firing into a fresh subscription to the step's
 * state, and stateRelay keeps the latest result for AppLaunchRepository to combine.
 */
package com.privoza.delta.launch

import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class LaunchStepInteractor(private val launchStep: LaunchStep) : AppLaunchInteractor {

    private val stateRelay = BehaviorRelay.create<LaunchState>()
    private val launchStarted = PublishSubject.create<Unit>()
    val name: String get() = launchStep.name

    override fun isAppLaunchComplete(): Boolean {
        return stateRelay.value is LaunchState.Success
    }

    override fun getLaunchState(): Observable<LaunchState> {
        return stateRelay
    }

    override fun subscribeLaunchSteps(): Disposable {
        // switchMap drops the previous attempt's subscription whenever a retry fires.
        return launchStarted.switchMap { launchStep.state }
            .subscribe { stateRelay.accept(it) }
    }

    override fun performAppLaunch() {
        // Loading and Success ignore repeat calls. Null means the step has never started. Error
        // triggers a retry.
        when (stateRelay.value) {
            LaunchState.Loading,
            LaunchState.Success -> return
            null -> launchStarted.onNext(Unit)
            is LaunchState.Error -> {
                // Setting Loading before the retry moves the combined state off Error at once. It
                // also turns further calls into no-ops until the step reports again.
                stateRelay.accept(LaunchState.Loading)
                launchStarted.onNext(Unit)
            }
        }
    }
}
