/*
 * Loads one show's downloaded episode rows off the main thread and publishes them through
 * offlineEpisodes, reloading the whole list whenever an asset is added or deleted. The asset id
 * list comes from outside, each view model a factory creates gets the same list, and every read or
 * change of it here holds the list's own lock. Playback sessions are handed out only for assets
 * the offline repository still holds.
 */
package com.privoza.delta.downloads.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.downloads.repository.OfflineDownloadItemsRepository
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadMoreItem
import com.privoza.delta.videoplayer.videosession.PlaybackOptions
import com.privoza.delta.videoplayer.videosession.VideoSession
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * The downloaded episodes of one show: its assets as rows (with season headers when the show has
 * seasons), followed while online by the row that leads to more of its episodes.
 */
class OfflineDownloadEpisodesViewModel(
    private val assetIds: MutableList<String>,
    private val downloadItemsRepository: OfflineDownloadItemsRepository,
    private val networkState: LiveData<Boolean>,
    private val moreEpisodes: DownloadMoreItem,
    private val displaySeasons: Boolean,
    private val offlineVideoRepository: OfflineVideoRepository,
    private val schedulers: SchedulerProvider
) : ViewModel() {

    /**
     * Holds every load's subscription so onCleared can dispose of them all and no result lands
     * after the view model is cleared.
     */
    private val disposables = CompositeDisposable()
    private val mutableOfflineEpisodes = MutableLiveData<List<DownloadItem>>()
    val offlineEpisodes: LiveData<List<DownloadItem>>
        get() = mutableOfflineEpisodes

    fun loadOfflineEpisodeList() {
        // Copying under the lock gives the background call a fixed list even if addAsset or
        // deleteAsset runs meanwhile.
        val ids = synchronized(assetIds) { assetIds.toList() }
        // The more-episodes row is appended only when the network state reads true at that moment
        // and at least one episode came back, so a null state counts as offline and a later
        // network change shows only on the next load; an error is logged and the old list stays.
        disposables.add(
            Single.fromCallable { downloadItemsRepository.retrieveDownloadedItemsForShows(ids, displaySeasons) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ status ->
                    when (status) {
                        is Status.Success -> mutableOfflineEpisodes.value =
                            if (networkState.value == true && status.model.isNotEmpty()) status.model + moreEpisodes else status.model
                        is Status.Error -> Timber.e(status.error)
                        is Status.Loading -> Unit
                    }
                }, { Timber.e(it) })
        )
    }

    /** An asset of this show that started downloading while the screen is open joins the list. */
    fun addAsset(assetId: String) {
        synchronized(assetIds) {
            // A duplicate id returns here without a reload.
            if (assetIds.contains(assetId)) return
            assetIds.add(assetId)
        }
        loadOfflineEpisodeList()
    }

    fun deleteAsset(assetId: String) {
        synchronized(assetIds) { assetIds.remove(assetId) }
        // Reloads even when the id was not in the list.
        loadOfflineEpisodeList()
    }

    /** The session that plays the downloaded asset; an asset the engine doesn't hold can't be played. */
    fun getVideoSession(assetId: String): VideoSession.PlayOfflineVideo {
        // An asset the repository no longer holds throws IllegalArgumentException instead of
        // yielding a session.
        require(offlineVideoRepository.getByAssetId(assetId) != null) { "no downloaded asset $assetId" }
        return VideoSession.PlayOfflineVideo(assetId, PlaybackOptions())
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}

/** Builds the episodes view model of one show's downloads. */
class OfflineDownloadEpisodesViewModelFactory(
    private val assetIds: MutableList<String>,
    private val downloadItemsRepository: OfflineDownloadItemsRepository,
    private val networkState: LiveData<Boolean>,
    private val moreEpisodes: DownloadMoreItem,
    private val displaySeasons: Boolean,
    private val offlineVideoRepository: OfflineVideoRepository,
    bookmarkManager: VideoBookmarkManager,
    private val schedulers: SchedulerProvider
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Each create builds a new view model over the same asset list, so view models from one
     * factory share its contents and its lock.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = OfflineDownloadEpisodesViewModel(
        assetIds, downloadItemsRepository, networkState, moreEpisodes, displaySeasons, offlineVideoRepository, schedulers
    ) as T
}
