/*
 * Runs config download as a launch step and reports its progress as a stream. The stream always
 * emits Loading first, then exactly one Success or Error. Failures become an Error state instead
 * of terminating the stream, so the launch sequence keeps receiving a value.
 */
package com.privoza.delta.configuration

import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagsInitializer
import com.privoza.delta.configuration.repository.DcgConfigRepository
import io.reactivex.Observable
import javax.inject.Inject

internal class ConfigLaunchStep @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val configFlags: ConfigFeatureFlagsInitializer
) : LaunchStep {

    override fun getState() = downloadConfig()

    private fun downloadConfig(): Observable<LaunchState> =
        dcgConfigRepository.getConfig()
            .doOnSuccess(configFlags::addConfigFeatureFlags)
            .map<LaunchState> { LaunchState.Success }
            .onErrorReturn { throwable -> LaunchState.Error(throwable) }
            .toObservable()
            .startWith(LaunchState.Loading)

    override fun getName(): String = "Config"
}
