package com.privoza.delta.watch.ui.app.offline

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.DownloadQueueLimit
import com.privoza.delta.configuration.models.DownloadsSettings
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.PlayerRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getCmsComponent
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.PlayerNetworkError
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.DownloadStatusHelper
import com.privoza.delta.offlinevideo.EngineStatus
import com.privoza.delta.offlinevideo.HlsAssetRequest
import com.privoza.delta.offlinevideo.NotificationType
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.QueuedAssetPermissionObserver
import com.privoza.delta.offlinevideo.SegmentedAsset
import com.privoza.delta.offlinevideo.SegmentedAssetObserver
import com.privoza.delta.offlinevideo.SegmentedParserError
import com.privoza.delta.offlinevideo.ui.exception.DownloadException
import com.privoza.delta.offlinevideo.ui.model.DownloadEpisodeItem
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadOverlayEpisodeItem
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.videoplayer.error.PlayerError
import com.privoza.delta.videoplayer.error.PlayerNetworkErrorMapper
import com.privoza.delta.videoplayer.playback.repository.DefaultScrubberThumbnailRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import java.net.URL
import java.util.Collections

/**
 * Starts, retries, pauses, resumes and deletes downloads with the download engine, and tells the
 * download screens each video's download status, read from the engine's asset and its own state.
 * Scoped to the activity, so the screens of one activity share it.
 */
class DownloadVideoViewModel(
    application: Application,
    private val playerRepository: PlayerRepository,
    private val offlineVideoRepository: OfflineVideoRepository,
    private val downloadSettingsRepository: DownloadSettingsRepository,
    private val schedulers: SchedulerProvider = AppSchedulerProvider
) : AndroidViewModel(application) {

    /** What a download click needs: the engine's state and the download settings. */
    data class DownloadRequestData(val engineStatus: EngineStatus, val downloadsSettings: DownloadsSettings)

    private val disposables = CompositeDisposable()
    private val playerErrorMapper by lazy { PlayerNetworkErrorMapper(application.getCmsComponent().featureFlagReader) }
    private val engineStatusSubject = BehaviorSubject.create<EngineStatus>()

    /** Videos asked for whose asset the engine doesn't hold yet: they show as queued. */
    private val requestedIds: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    private val mutableDownloadError = SingleLiveEvent<DownloadException>()
    val downloadErrorLiveEvent: LiveData<DownloadException>
        get() = mutableDownloadError

    private val mutablePsuData = MutableLiveData<Status<PlayerScreenVideoItem>>()
    val psuData: LiveData<Status<PlayerScreenVideoItem>>
        get() = mutablePsuData

    /** The engine's state, every time it is read again. */
    val newEngineStatus: Observable<EngineStatus>
        get() = engineStatusSubject.hide()

    /** The engine's last read state, read now if it was never read. */
    val currentEngineStatus: Single<EngineStatus>
        get() = engineStatusSubject.value?.let { Single.just(it) }
            ?: readEngineStatus().doOnSuccess { engineStatusSubject.onNext(it) }

    init {
        refreshEngineStatus()
    }

    private fun readEngineStatus(): Single<EngineStatus> =
        Single.fromCallable { offlineVideoRepository.newService().use { it.status } }
            .subscribeOn(schedulers.io())

    fun refreshEngineStatus() {
        disposables.add(readEngineStatus().subscribe({ engineStatusSubject.onNext(it) }, { Timber.e(it) }))
    }

    /**
     * The status of the video [id]: its asset's, paused while the engine is paused, and queued
     * while it was asked for and the engine holds no asset yet.
     */
    fun getDownloadStatusOf(id: String, engineStatus: EngineStatus): VideoItemDownloadStatus {
        val asset = offlineVideoRepository.getByAssetId(id)
        if (asset == null) {
            return if (requestedIds.contains(id)) VideoItemDownloadStatus.Queued() else VideoItemDownloadStatus.NotDownloaded()
        }
        requestedIds.remove(id)
        val status = DownloadStatusHelper.getVideoItemDownloadStatusFromAsset(asset)
        return if (engineStatus == EngineStatus.PAUSED &&
            (status is VideoItemDownloadStatus.Queued || status is VideoItemDownloadStatus.Downloading)
        ) {
            VideoItemDownloadStatus.Paused(asset.downloadProgress)
        } else {
            status
        }
    }

    /**
     * The status a download notification gives the asset [assetId], or null when it changes no
     * single item (a start or pause before the engine holds the asset).
     */
    fun getDownloadStatusFromNotification(assetId: String, type: NotificationType): VideoItemDownloadStatus? {
        val asset = offlineVideoRepository.getByAssetId(assetId)
        return when (type) {
            NotificationType.NOTIFICATION_DOWNLOAD_COMPLETE -> VideoItemDownloadStatus.Downloaded()
            NotificationType.NOTIFICATION_DOWNLOADS_PAUSED -> asset?.let { VideoItemDownloadStatus.Paused(it.downloadProgress) }
            NotificationType.NOTIFICATION_DOWNLOAD_STOPPED ->
                asset?.let { DownloadStatusHelper.getVideoItemDownloadStatusFromAsset(it) } ?: VideoItemDownloadStatus.NotDownloaded()
            NotificationType.NOTIFICATION_DOWNLOAD_START,
            NotificationType.NOTIFICATION_DOWNLOAD_UPDATE -> asset?.let {
                requestedIds.remove(assetId)
                DownloadStatusHelper.getVideoItemDownloadStatusFromAsset(it)
            }
        }
    }

    /** Sets the status of each episode row of the download screens. */
    fun refreshDownloadItemsStatus(items: List<DownloadItem>, engineStatus: EngineStatus) {
        items.forEach {
            when (it) {
                is DownloadEpisodeItem -> it.status = getDownloadStatusOf(it.id, engineStatus)
                is DownloadOverlayEpisodeItem -> it.status = getDownloadStatusOf(it.id, engineStatus)
            }
        }
    }

    /** Sets the download status of each video of a content list. */
    fun refreshDownloadStatusOf(items: List<AbstractItem>, engineStatus: EngineStatus) {
        items.filterIsInstance<VideoItem>().forEach {
            it.customVideoFields.downloadStatus = getDownloadStatusOf(it.id, engineStatus)
        }
    }

    fun refreshDownloadStatusOf(items: Items, engineStatus: EngineStatus) {
        refreshDownloadStatusOf(items.members, engineStatus)
    }

    /** What a tap on a video's download button needs to decide between a download and the menu. */
    fun handleDownloadClicked(video: VideoItem): Single<DownloadRequestData> =
        Single.zip(currentEngineStatus, downloadSettingsRepository.downloadsSettings) { engineStatus, settings ->
            DownloadRequestData(engineStatus, settings)
        }

    /**
     * Queues the video: refused with a download error when the queue is at its limit, else its
     * player screen item is fetched and its stream handed to the engine.
     */
    fun startDownload(video: VideoItem, queueLimit: DownloadQueueLimit?) {
        val id = video.id
        val limit = queueLimit?.size
        if (queueLimit?.enabled == true && limit != null && offlineVideoRepository.getQueueSize() >= limit) {
            mutableDownloadError.value = DownloadException(failedVideoId = id, errorMessageResId = R.string.download_error_generic)
            return
        }
        requestedIds.add(id)
        val source = if (video is PlayerScreenVideoItem && !video.url.isNullOrEmpty()) {
            Single.just(video)
        } else {
            playerRepository.getPlayerScreenVideoItem(video.playerScreenUrl)
        }
        disposables.add(
            source.observeOn(schedulers.ui()).subscribe({ item ->
                queue(id, item.url, Asset.Metadata(video.seriesName ?: item.seriesName, video.name ?: item.name, item))
            }, { e ->
                Timber.e(e)
                reportFailure(id, e)
            })
        )
    }

    /** Downloads the video of a deep link's player screen URL, publishing the item on [psuData]. */
    fun startPsuDownload(playerScreenUrl: String) {
        mutablePsuData.value = Status.Loading
        disposables.add(
            Single.zip(playerRepository.getPlayerScreenVideoItem(playerScreenUrl), downloadSettingsRepository.downloadsSettings) { item, settings ->
                item to settings
            }.observeOn(schedulers.ui()).subscribe({ (item, settings) ->
                startDownload(item, settings.queueLimit)
                mutablePsuData.value = Status.Success(item)
            }, { e ->
                mutablePsuData.value = Status.Error(e)
            })
        )
    }

    /** Downloads the asset [assetId] again from the stream and metadata it was downloaded with. */
    fun retryDownload(assetId: String) {
        val asset = offlineVideoRepository.getByAssetId(assetId)
        if (asset == null) {
            mutableDownloadError.value = DownloadException(AssetNotFoundException(assetId), assetId, R.string.download_error_generic)
            return
        }
        offlineVideoRepository.delete(assetId)
        requestedIds.add(assetId)
        queue(assetId, asset.url, asset.metaData)
    }

    fun deleteDownload(assetId: String) {
        requestedIds.remove(assetId)
        offlineVideoRepository.delete(assetId)
    }

    fun pauseDownload() {
        offlineVideoRepository.pauseDownloads()
        refreshEngineStatus()
    }

    fun resumeDownload() {
        offlineVideoRepository.resumeDownloads()
        refreshEngineStatus()
    }

    /** A failed download is no longer queued, and its asset is marked failed for the user. */
    fun onDownloadError(assetId: String) {
        requestedIds.remove(assetId)
        offlineVideoRepository.getByAssetId(assetId)?.let {
            it.updateUiStatusError(true)
            offlineVideoRepository.update(it)
        }
    }

    private fun queue(assetId: String, url: String?, metadata: Asset.Metadata) {
        val streamUrl = try {
            URL(url)
        } catch (e: Exception) {
            reportFailure(assetId, e)
            return
        }
        val parserObserver = object : SegmentedAssetObserver {
            override fun willAddToQueue(asset: SegmentedAsset?) {}

            override fun complete(asset: SegmentedAsset?, error: SegmentedParserError, addedToQueue: Boolean) {
                if (error != SegmentedParserError.NONE && !addedToQueue) {
                    postFailure(assetId, null)
                }
            }
        }
        val permissionObserver = QueuedAssetPermissionObserver { queued, permission, _ ->
            if (!queued || permission?.isPermitted == false) {
                postFailure(assetId, permission?.reason)
            }
        }
        offlineVideoRepository.downloadItem(HlsAssetRequest(assetId, streamUrl, metadata), parserObserver, permissionObserver)
    }

    /**
     * A refusal of the player screen (the entitlement answer playback gets, e.g. no subscription)
     * is told with the player's words for it; any other failure as a generic download error.
     */
    private fun reportFailure(assetId: String, cause: Throwable?) {
        requestedIds.remove(assetId)
        val refusal = (cause as? PlayerNetworkError)?.let { playerErrorMapper.convert(it) }?.takeIf { it != PlayerError.GENERIC }
        mutableDownloadError.value =
            DownloadException(cause, assetId, refusal?.subtitleKey ?: R.string.download_error_generic, errorTitleResId = refusal?.titleKey)
    }

    /** The engine may answer on its own thread. */
    private fun postFailure(assetId: String, reason: String?) {
        requestedIds.remove(assetId)
        mutableDownloadError.postValue(
            DownloadException(failedVideoId = assetId, errorMessageResId = R.string.download_error_generic, errorMessage = reason)
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Builds the view model for the download screens, which hand it all they hold for downloads;
     * the view model reads the player screen items, the engine and the download settings.
     */
    class Factory(
        dcgConfigRepository: DcgConfigRepository,
        profileManager: Single<ProfileManager>,
        previewPassFacade: PreviewPassFacade,
        private val playerRepository: PlayerRepository,
        private val application: Application,
        private val offlineVideoRepository: OfflineVideoRepository,
        private val downloadSettingsRepository: DownloadSettingsRepository,
        isSmallScreen: Boolean,
        scrubberThumbnailRepository: DefaultScrubberThumbnailRepository,
        ccpaRepository: CcpaRepository
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            DownloadVideoViewModel(application, playerRepository, offlineVideoRepository, downloadSettingsRepository) as T
    }
}
