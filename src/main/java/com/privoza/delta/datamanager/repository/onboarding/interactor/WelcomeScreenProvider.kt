/*
 * Supplies the welcome screen's panels from the data manager's welcome screen, or from a fallback
 * screen when that load fails. The fallback pairs the network manager with a successful IAP
 * config, then asks the screen API for the screen that config names. Either result is delivered on
 * the Android main thread.
 */
package com.privoza.delta.datamanager.repository.onboarding.interactor

import com.privoza.delta.configuration.DcgConfigManager
import com.privoza.delta.configuration.models.IapConfig
import com.privoza.delta.configuration.models.IapConfigStatus
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.datamanager.repository.onboarding.WelcomeScreenRepository
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.ScreenPanel

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

import javax.inject.Inject

import timber.log.Timber

class WelcomeScreenProvider @Inject constructor(
    private val dcgConfigManager: DcgConfigManager,
    private val dataManager: DataManager
): WelcomeScreenRepository {

    override fun getWelcomeScreenPanels(): Single<List<ScreenPanel>> =
        dataManager.getD2CWelcomeScreen()
            .onErrorResumeNext {
                Timber.w(it, "Error loading welcome screen. Loading fallback screen.")
                // Any error from the primary load is logged and replaced. Errors from the fallback
                // itself are not caught and reach the subscriber.
                getWelcomeScreenFallback()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.panels.members }

    /**
     * singleOrError needs the zip to yield exactly one pair. An empty or multi-item result fails
     * the stream.
     */
    private fun getWelcomeScreenFallback(): Single<AbstractScreen> =
        dataManager.getNetworkManager()
            .zipWith(
                dcgConfigManager.iapConfig
                    .toObservable()
                    .flatMap {
                        // A failed config status becomes a stream error, so no screen request is
                        // made.
                        when (it) {
                            is IapConfigStatus.Success -> Observable.just(it.iapConfig)
                            is IapConfigStatus.Error -> Observable.error(it.throwable)
                        }
                    },
                BiFunction { networkManager: NetworkManager, iapConfig: IapConfig -> Pair(networkManager, iapConfig) }
            )
            .singleOrError()
            .flatMap { (networkManager, iapConfig) ->
                networkManager.screenApiService.getScreen(iapConfig.welcomeFallback?.mobile)
            }
}
