/*
 * Launch step that waits for the remote config, then seeds the CCPA default value and the comScore
 * client id from it, and applies comScore privacy opt-out. Its state stream emits Loading first
 * and then Success. Config loading and setup errors are turned into Success, so a failure never
 * appears as an error state.
 */
package com.privoza.delta.analytics.metrics.comscore

import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class CcpaLaunchStep @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val comscoreWrapper: ComscoreWrapper,
    private val ccpaRepository: CcpaRepository
) : LaunchStep {

    /**
     * onErrorReturn turns any error from config loading or the doOnSuccess side effects into
     * Success, so the launch sequence continues.
     */
    override fun getState(): Observable<LaunchState> = initComScore()
            .map { LaunchState.Success as LaunchState }
            .onErrorReturn { LaunchState.Success }
            .toObservable()
            .startWith(LaunchState.Loading)

    override fun getName() = "CcpaLaunchStep"

    private fun initComScore(): Single<DcgConfig> {
        return dcgConfigRepository
                .getConfigWhenReady()
                .doOnSuccess {
                    val ccpaConfig = it.ccpaConfig
                    ccpaRepository.setDefaultValueFromConfig(ccpaConfig?.defaultCcpaValue)
                    // A missing comScore section sets c2Id to an empty string rather than leaving
                    // it unset.
                    comscoreWrapper.c2Id = it.analytics.comscore?.c2id ?: ""
                    comscoreWrapper.setPrivacyOptOut()
                }
                .doOnError {
                    // When config loading fails, the no-argument overload sets the CCPA default,
                    // and opt-out is still applied.
                    ccpaRepository.setDefaultValueFromConfig()
                    comscoreWrapper.setPrivacyOptOut()
                }
    }
}
