/*
 * Reports profile readiness as a launch step. It emits Loading, then Success once both the
 * configuration and the profile manager are produced, or Error carrying the failure.
 */
package com.privoza.delta.profile

import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.network.ProfileManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class ProfileLaunchStep @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val profileManager: Single<ProfileManager>
) : LaunchStep {

    override fun getState(): Observable<LaunchState> {
        return setupProfile()
    }

    override fun getName(): String = "Profile Auth"

    private fun setupProfile(): Observable<LaunchState> {
        // zip waits for both Singles and ignores their values. Only the fact that both succeeded
        // matters.
        return Single.zip(
            dcgConfigRepository.getConfigWhenReady(),
            profileManager,
            BiFunction<DcgConfig, ProfileManager, LaunchState> { _, _ -> LaunchState.Success }
        )
            .toObservable()
            .onErrorReturn { LaunchState.Error(it) }
            .startWith(LaunchState.Loading)
    }

}
