/*
 * Builds the authentication component once remote configuration is ready, creates the auth manager
 * from it, and reports progress as LaunchState. getState emits Loading first, then Success when
 * AuthManagerImpl.getAuthManager completes, or Error carrying a failure from any stage. Config
 * flows from DcgConfigRepository into the component's modules, the component supplies the
 * AcdcRepository, and the TVE feature flag is read at that point and passed on with them.
 */
package com.privoza.delta.authentication

import android.app.Application

import com.privoza.delta.acdcauth.inject.AcdcApiModule
import com.privoza.delta.acdcauth.inject.AcdcAuthComponent
import com.privoza.delta.acdcauth.inject.AcdcRepoModule
import com.privoza.delta.acdcauth.inject.ConfigAuthModule
import com.privoza.delta.acdcauth.inject.ConfigUpsellPromoModule
import com.privoza.delta.acdcauth.inject.NetworkInterceptorModule
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader

import io.reactivex.Observable

import javax.inject.Inject

class AuthManagerLaunchStep @Inject constructor(
    private val context: Application,
    private val dcgConfigRepository: DcgConfigRepository,
    private val acdcAuthComponentBuilder: AcdcAuthComponent.Builder,
    private val featureFlagReader: FeatureFlagReader
) : LaunchStep {
    override fun getName(): String = "Adobe Auth"

    /**
     * Each subscription runs the map lambdas again, so the component is rebuilt and getAuthManager
     * is called once per subscriber.
     */
    override fun getState(): Observable<LaunchState> {
        return initAuthManager()
    }

    private fun initAuthManager(): Observable<LaunchState> {
        return dcgConfigRepository.getConfigWhenReady()
            .map { config ->
                val acdcAuthComponent = acdcAuthComponentBuilder
                    .networkInterceptorModule(NetworkInterceptorModule())
                    .configAuthModule(ConfigAuthModule(config))
                    .configUpsellPromoModule(ConfigUpsellPromoModule(config))
                    .acdcApiModule(AcdcApiModule())
                    .acdcRepoModule(AcdcRepoModule())
                    .build()

                // The config travels with the repository because getAuthManager needs both and the
                // next lambda receives only this pair.
                Pair(config, acdcAuthComponent.getRepo())
            }
            .flatMap { (config, acdcRepository) ->
                val isTvEEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)
                AuthManagerImpl.getAuthManager(context, config, acdcRepository, isTvEEnabled)
            }
            .map<LaunchState> { LaunchState.Success }
            .onErrorReturn { LaunchState.Error(it) }
            .toObservable()
            .startWith(LaunchState.Loading)
    }
}
