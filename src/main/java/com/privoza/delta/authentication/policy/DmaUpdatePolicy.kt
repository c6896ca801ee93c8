/*
 * Turns authState into a stream of distinct provider ids. Through switchMapMaybe it runs one
 * blackout request per id and drops any request still running for an earlier id. The subscription
 * to authState is made on the io scheduler and lasts until the returned Disposable is disposed.
 */
package com.privoza.delta.authentication.policy

import android.app.Application
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.network.blackoutdma.DmaDataManager
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Keeps the blackout checks on the user's TV provider: each time the provider changes, the DMA
 * data is told the new provider and the blackout definitions are read again.
 */
class DmaUpdatePolicy @Inject constructor(
    private val application: Application,
    private val authManager: AuthManager,
    private val dcgConfigRepository: DcgConfigRepository,
    private val schedulerProvider: SchedulerProvider
) : Policy {

    /**
     * With distinctUntilChanged, auth states that keep the same provider id trigger nothing.
     */
    override fun apply(): Disposable =
        authManager.authState
            .map { it.currentMvpdProviderId }
            .distinctUntilChanged()
            .switchMapMaybe { mvpdId ->
                DmaDataManager.setMvpdId(mvpdId)
                // A failed config read or request is logged and then completed as empty. That way
                // one failure doesn't end the outer stream, and later provider changes still
                // trigger updates.
                dcgConfigRepository.getConfig().flatMap { config ->
                    DmaDataManager.requestBlackoutDefinition(application, config)
                }
                    .doOnError { Timber.e(it, "blackout definitions update failed") }
                    .toMaybe()
                    .onErrorComplete()
            }
            .subscribeOn(schedulerProvider.io())
            .subscribe(
                { Timber.d("blackout definitions updated: %d", it.size) },
                { Timber.e(it, "blackout definitions update failed") }
            )
}
