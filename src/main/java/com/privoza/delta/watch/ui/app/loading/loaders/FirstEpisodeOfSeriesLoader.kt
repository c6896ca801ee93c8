/*
 * Resolves a show code into its oldest episode. Both methods accept only a
 * LoadFirstEpisodeOfSeries strategy, wait for the NetworkManager Single, then fetch the show by
 * id. The oldest episode is mapped either to an on-demand playback descriptor or to the VideoItem
 * itself.
 */
package com.privoza.delta.watch.ui.app.loading.loaders

import com.privoza.delta.common.util.tryCast
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.watch.ui.app.loading.LoadFirstEpisodeOfSeries
import com.privoza.delta.watch.ui.app.loading.VideoLoadingStrategy
import com.valroto.playbacktypemodels.PlaybackTypeWithData

import io.reactivex.Single

import javax.inject.Inject

class FirstEpisodeOfSeriesLoader @Inject constructor
    (
    private val networkManager: Single<NetworkManager>
) : VideoLoader {

    override fun loadPlaybackTypeWithData(strategy: VideoLoadingStrategy): Single<PlaybackTypeWithData> {
        val strategyTyped = strategy.tryCast<LoadFirstEpisodeOfSeries>()
        // If tryCast gives null or the showCode is null, an error Single is returned instead of
        // throwing, so callers see the failure through their subscription.
        val showCode = strategyTyped?.showCode ?: return Single.error(IllegalArgumentException("expected a LoadFirstEpisodeOfSeries"))

        return networkManager
                .flatMap { it.getShowById(showCode) }
                .map { show ->
                    show.oldestEpisode?.let {
                        PlaybackTypeWithData.OnDemand.OnDemandWatch(
                                url = it.playerScreenUrl,
                                audioOnly = it.isAudioOnly,
                                network = it.network,
                                itemId = it.id,
                                freewheelSiteSection = it.freewheelSiteSection
                        )
                    }
                }
    }

    override fun loadVideo(strategy: VideoLoadingStrategy): Single<VideoItem> {
        val strategyTyped = strategy.tryCast<LoadFirstEpisodeOfSeries>()
        val showCode = strategyTyped?.showCode ?: return Single.error(IllegalArgumentException("expected a LoadFirstEpisodeOfSeries"))
        return networkManager
                .flatMap { it.getShowById(showCode) }
                .map { show -> show.oldestEpisode }
    }
}
