/*
 * Fetches player screen data and up-next panels through a NetworkManager that is itself delivered
 * as a Single, and subscribes on the io scheduler. Player screen responses go through
 * valueOrError, which turns them into either the item or a typed error. Up-next members are saved
 * into the video cache as a side effect, before subscribers receive the panel.
 */
package com.privoza.delta.datamanager.repository

import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Single

internal class DataManagerVideoRepository(
    private val networkManager: Single<NetworkManager>,
    private val schedulerProvider: SchedulerProvider,
    private val videoCache: VideoCache
) : VideoDataRepository {

    override fun getPlayerScreenUrl(playbackType: PlaybackTypeWithData?): Single<PlayerScreenVideoItem> {
        // A null playbackType or a null preferred URL becomes a null url, which the overload below
        // turns into an error.
        return getPlayerScreenUrl(playbackType?.preferredPlayerScreenUrl)
    }

    override fun getPlayerScreenUrl(url: String?): Single<PlayerScreenVideoItem> {
        // A null or empty URL fails at once with a NullPointerException, and no network call is
        // made.
        return if (url.isNullOrEmpty()) {
            Single.error(NullPointerException("Player Screen Url should not be null"))
        } else {
            networkManager
                .subscribeOn(schedulerProvider.io())
                .flatMap { networkManager ->
                    networkManager.getVideoFromPSUV2(url)
                }
                .valueOrError()
        }
    }


    override fun getUpNext(url: String, playbackType: PlaybackTypeWithData): Single<UpNextPanel> {
        return networkManager
            .subscribeOn(schedulerProvider.io())
            .flatMap { manager ->
                manager.getUpNext(url)
            }
            .doOnSuccess {
                // A null members list is skipped and null entries are filtered out. Each video is
                // keyed by its refId, and the cache rules still decide whether it is stored.
                it.members?.filterNotNull()?.forEach { video ->
                    videoCache.saveVideo(video.refId, video, playbackType.usesLiveEntitlements)
                }
            }
    }
}
