package com.privoza.delta.launch

import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.policies.Policy

import io.reactivex.disposables.Disposable

import javax.inject.Inject

/**
 * Keeps the launch steps subscribed for as long as the application applies its policies, so that
 * the steps' states reach the launch state before anything asks for the launch to start.
 */
class AppLaunchPolicy @Inject constructor(
    private val appLaunchInteractor: AppLaunchInteractor
) : Policy {

    override fun apply(): Disposable = appLaunchInteractor.subscribeLaunchSteps()
}
