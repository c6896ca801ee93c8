package com.privoza.delta.epg.feedprovider

import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.repository.live.EpgCacheState
import com.privoza.delta.datamanager.repository.live.EpgRepository
import com.privoza.delta.network.model.shared.AbstractScreen
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The live guide's schedule: the live screen that [EpgRepository] fetches and keeps, refreshed
 * with the refetch buffer and look-ahead window that the app's config sets.
 */
class EpgFeedProvider @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * The live screen, from the cache while it is fresh; subscribing asks for a refresh of an
     * expired (or missing) screen. Screens that carry an error are passed on as they are.
     */
    fun epgScreen(): Observable<AbstractScreen> =
        dcgConfigRepository.getConfig()
            .subscribeOn(schedulerProvider.io())
            .flatMapObservable { config ->
                EpgRepository.listenForEpgScreen(config.liveRefetchBufferInMinutes)
                    .doOnSubscribe { requestRefresh(config, force = false) }
            }

    /** Fetches the live screen again, whether the cached one has expired or not. */
    fun refresh(): Single<DcgConfig> =
        dcgConfigRepository.getConfig()
            .subscribeOn(schedulerProvider.io())
            .doOnSuccess { config -> requestRefresh(config, force = true) }

    /** Whether a live screen is cached, and whether it is still within the refetch buffer. */
    fun cacheState(): Single<EpgCacheState> =
        dcgConfigRepository.getConfig()
            .subscribeOn(schedulerProvider.io())
            .map { config -> EpgRepository.getCacheState(config.liveRefetchBufferInMinutes) }

    private fun requestRefresh(config: DcgConfig, force: Boolean) {
        // The repository splits the day into windows of the look-ahead; a config without one
        // loads the whole day in a single window.
        val lookAheadHours = config.liveScheduleLookAheadInHours.takeIf { it in 1..24 } ?: 24
        EpgRepository.requestEpgScreenRefresh(force, config.liveRefetchBufferInMinutes, lookAheadHours, EpgRepository.loadedWindows)
    }
}
