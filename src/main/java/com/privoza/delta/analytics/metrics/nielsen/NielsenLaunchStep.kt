/*
 * Launch step that emits Loading and then reads the configuration once it is ready. When Nielsen
 * is enabled, it registers a callback that stores the SDK's opt-out URL once the Segment
 * integration is ready.
 */
package com.privoza.delta.analytics.metrics.nielsen

import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.nielsen.app.sdk.AppSdk
import com.segment.analytics.Analytics

import io.reactivex.Observable

import javax.inject.Inject

class NielsenLaunchStep @Inject constructor(
    private val analytics: Analytics,
    private val dcgConfigRepository: DcgConfigRepository
) : LaunchStep {

    override fun getName(): String = "Nielsen"

    override fun getState(): Observable<LaunchState> =
            initNielsen()

    private fun initNielsen(): Observable<LaunchState> {
        // A missing nielsen section counts as disabled, and a configuration error becomes
        // LaunchState.Error.
        return dcgConfigRepository.getConfigWhenReady()
            .map { config -> config.nielsen?.enabled ?: false }
            .map<LaunchState> { enabled ->
                if (enabled)
                    // This only registers the callback, and Success is returned without waiting
                    // for the integration, so the opt-in URL may be set later.
                    analytics.onIntegrationReady<AppSdk>("Nielsen DTVR") { sdk ->
                        NielsenProvider.setOptInUrl(sdk.userOptOutURLString())
                    }
                LaunchState.Success
            }
            .onErrorReturn { LaunchState.Error(it) }
            .toObservable()
            .startWith(LaunchState.Loading)
    }
}
