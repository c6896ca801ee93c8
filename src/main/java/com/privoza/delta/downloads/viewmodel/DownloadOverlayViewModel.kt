/*
 * Builds the rows of a download overlay from a detail screen model. getInitialData picks a branch
 * from the model's id, turns panel entries into season header rows, and moves the first header
 * into currentItems before loadVideos fetches its episodes on the io scheduler. Each result is
 * adapted into episode rows. The trailing load row is then replaced by a row for the next page, or
 * by the next unshown season header plus its load row, and the whole list is posted as Success.
 * Failures post Status.Error, and the storage methods turn repository byte counts into header text
 * and a progress value scaled to SPACE_PROGRESS_MAX.
 */
package com.privoza.delta.downloads.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.MemoryUnits
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.repository.DetailScreenRepository
import com.privoza.delta.downloads.adapter.DownloadEpisodeAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.GenericDetailsModel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadOverlayLoadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadOverlaySeasonItem
import com.privoza.delta.offlinevideo.ui.utils.DownloadSizeFormatter
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class DownloadOverlayViewModel(
    application: Application,
    private val offlineVideoRepo: OfflineVideoRepository,
    private val detailScreenRepository: DetailScreenRepository,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val videoBookmarkManager: VideoBookmarkManager
) : AndroidViewModel(application) {

    companion object {
        /**
         * This is the scale for getDeviceSpaceUsedProgress, so a value of 1000 means full. For
         * example, 250 used out of 1000 total gives 250.
         */
        const val SPACE_PROGRESS_MAX = 1000
    }

    /**
     * getInitialData assigns this and passes it to loadVideos. Since it is lateinit, reading it
     * before getInitialData runs throws.
     */
    lateinit var id: String

    /**
     * Season header rows, kept in panel order. The first header not yet in currentItems is the
     * next one appended once the current season has no further page.
     */
    private val seasons = mutableListOf<DownloadOverlaySeasonItem>()

    /**
     * The list that gets published: headers, episode rows, and a DownloadOverlayLoadItem trailing
     * the list while more remains to load.
     */
    private val currentItems = mutableListOf<DownloadItem>()
    private val currentItemsData = MutableLiveData<Status<List<DownloadItem>>>()

    /**
     * Used as the error when no throwable is supplied, and as the log message.
     */
    private val defaultDownloadException = Exception("An error occurred while updating episodes")
    private val compositeDisposable = CompositeDisposable()

    private val downloadSizeFormatter = DownloadSizeFormatter()

    fun getCurrentItems(): LiveData<Status<List<DownloadItem>>> = currentItemsData

    /**
     * Loading is posted before anything is parsed. A model that is not a GenericDetailsModel gets
     * an empty id and falls through to onLoadError.
     */
    fun getInitialData(detailScreen: DetailScreenModel) {
        currentItemsData.postValue(Status.Loading)

        val id = (detailScreen as? GenericDetailsModel)?.id ?: ""
        this.id = id
        when (this.id) {
            "special-detail" -> downloadSpecial(id, detailScreen)
            "series-detail" -> downloadSeries(id, detailScreen)
            else -> onLoadError()
        }
    }

    private fun downloadSpecial(id: String, detailScreen: DetailScreenModel) {
        // Only the first panel is read. Each of its items becomes a header whose url is the item's
        // refId, and its title is empty unless the item is a ShowItem.
        val members = detailScreen.panels?.members?.getOrNull(0)?.items?.members
        if (!members.isNullOrEmpty()) {
            members.forEach { item ->
                seasons.add(DownloadOverlaySeasonItem((item as? ShowItem)?.name ?: "", item.refId))
            }
        }

        // Only the first header is loaded here. No headers, or an empty url, posts an error
        // instead.
        seasons.firstOrNull()?.run {
            if (url.isNotEmpty()) {
                currentItems.add(this)
                loadVideos(id, url)
            } else {
                onLoadError()
            }
        } ?: onLoadError()
    }

    private fun downloadSeries(id: String, detailScreen: DetailScreenModel) {
        // Series headers come from SeasonItems in the second panel. A season without an episodes
        // reference gets an empty url, and loadVideos turns that into an error.
        detailScreen.panels?.members?.getOrNull(1)?.items?.members?.filterIsInstance<SeasonItem>()?.forEach {
            seasons.add(DownloadOverlaySeasonItem(getSeasonTitleFromHeadline(it.headline, it.seasonNumber), it.episodes?.refId ?: ""))
        }

        seasons.firstOrNull()?.run {
            currentItems.add(this)
            loadVideos(id, url)
        } ?: onLoadError()
    }

    /**
     * A null or blank headline falls back to the season format string filled with seasonNumber.
     */
    private fun getSeasonTitleFromHeadline(headline: String?, seasonNumber: Int): String =
        when {
            headline.isNullOrBlank() -> stringProvider.getString(R.string.detail_title_season_fmt, seasonNumber)
            else -> headline
        }

    fun loadVideos(
        id: String?,
        url: String
    ) {
        // An empty url is checked first, so it posts an error whatever the id is.
        when {
            url.isEmpty() -> onLoadError()
            id == "special-detail" -> {
                // Special details fetch one item, and only its latest video becomes a row. If the
                // result is not a ShowItem or has no latest video, nothing is posted.
                compositeDisposable.add(detailScreenRepository.getItem(url)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ item ->
                        (item as? ShowItem)?.latest?.let { latest ->
                            updateItem(latest, null)
                        }
                    }, { e ->
                        onLoadError(e)
                        Timber.e(e, defaultDownloadException.message)
                    })
                )
            }
            id == "series-detail" -> {
                // Series details fetch one page of members. The page's next link, if present,
                // becomes the url of the new trailing load row.
                compositeDisposable.add(detailScreenRepository.getItems(url)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ items ->
                        updateItems(items.members, items.paginationView?.next)
                    }, { e ->
                        onLoadError(e)
                        Timber.e(e, defaultDownloadException.message)
                    })
                )
            }
            else -> onLoadError()
        }
    }

    private fun onLoadError(throwable: Throwable? = null) {
        // postValue lets this be called from any thread.
        currentItemsData.postValue(Status.Error(throwable ?: defaultDownloadException))
    }

    private fun updateItem(
        item: VideoItem,
        nextPageUrl: String?
    ) {
        // An adapted row for a stored offline asset is preferred. If there is no asset, or the
        // adapter returns null, the video is adapted with a null asset.
        val downloadOverlayEpisodeItem = DownloadEpisodeAdapter(videoBookmarkManager).run {
            val asset = offlineVideoRepo.getByAssetId(item.id)
            (if (asset == null) null else adaptAssetToDownloadOverlayEpisodeItem(asset, item)) ?:
            adaptAssetToDownloadOverlayEpisodeItem(null, item)
        }

        currentItems.add(downloadOverlayEpisodeItem)

        // The load row that requested this data is removed before a new trailing one is appended.
        currentItems.firstOrNull { it is DownloadOverlayLoadItem }?.run {
            currentItems.remove(this)
        }
        when (nextPageUrl) {
            null -> {
                // With no next page, the next season not yet shown is appended along with a load
                // row for its url. Once every season is shown, nothing is appended and the list
                // ends.
                seasons.firstOrNull { !currentItems.contains(it) }?.run {
                    currentItems.add(this)
                    currentItems.add(DownloadOverlayLoadItem(url))
                }
            }
            else -> {
                currentItems.add(
                    DownloadOverlayLoadItem(nextPageUrl)
                )
            }
        }

        // Each post carries the same mutable list instance.
        currentItemsData.postValue(Status.Success(currentItems))
    }

    private fun updateItems(
        items: List<AbstractItem>,
        nextPageUrl: String?
    ) {
        // An empty page adds no rows, but the load item is still replaced and the list posted below.
        val downloadEpisodeAdapter = DownloadEpisodeAdapter(videoBookmarkManager)

        items.forEach {
            // Members that are not VideoItem are skipped.
            val videoItem = (it as? VideoItem) ?: return@forEach

            val downloadOverlayEpisodeItem = run {
                val asset = offlineVideoRepo.getByAssetId(videoItem.id)
                (if (asset == null) null else downloadEpisodeAdapter.adaptAssetToDownloadOverlayEpisodeItem(
                    asset,
                    videoItem
                )) ?: downloadEpisodeAdapter.adaptAssetToDownloadOverlayEpisodeItem(
                    null,
                    videoItem
                )
            }

            currentItems.add(downloadOverlayEpisodeItem)
        }

        currentItems.firstOrNull { it is DownloadOverlayLoadItem }?.run {
            currentItems.remove(this)
        }
        when (nextPageUrl) {
            null -> {
                seasons.firstOrNull { !currentItems.contains(it) }?.run {
                    currentItems.add(this)
                    currentItems.add(DownloadOverlayLoadItem(url))
                }
            }
            else ->  {
                currentItems.add(
                    DownloadOverlayLoadItem(nextPageUrl)
                )
            }
        }

        currentItemsData.postValue(Status.Success(currentItems))
    }

    override fun onCleared() {
        // Clearing disposes pending fetches, so their callbacks do not post after the ViewModel is
        // cleared.
        compositeDisposable.clear()
    }

    fun refreshItems() {
        // Republishes the current rows without fetching. Because it uses setValue, it must run on
        // the main thread.
        currentItemsData.value = Status.Success(currentItems)
    }

    fun getInfoHeaderText(): String {
        // Byte counts are converted to megabytes before formatting.
        val totalDeviceSpaceUsedStr = downloadSizeFormatter.getFormattedDownloadSize(stringProvider, MemoryUnits.BYTES.toMegabytes(offlineVideoRepo.getStorageUsed()))
        val spaceRemainingStr = downloadSizeFormatter.getFormattedDownloadSize(stringProvider, MemoryUnits.BYTES.toMegabytes(offlineVideoRepo.getAllowableStorageRemaining()))
        return stringProvider.getString(R.string.download_overlay_space_fmt, totalDeviceSpaceUsedStr, spaceRemainingStr)
    }

    fun getDeviceSpaceUsedProgress(): Int {
        val allowableStorageUsed = offlineVideoRepo.getStorageUsed().toFloat()
        // The total is used plus remaining. For example, 200 used and 800 remaining gives 0.2 and
        // a result of 200. If both are zero, 0f/0f is NaN and toInt returns 0.
        val totalAllowableStorage = allowableStorageUsed + offlineVideoRepo.getAllowableStorageRemaining()
        val allowableStoragePercent = allowableStorageUsed / totalAllowableStorage
        return (allowableStoragePercent * SPACE_PROGRESS_MAX).toInt()
    }
}
