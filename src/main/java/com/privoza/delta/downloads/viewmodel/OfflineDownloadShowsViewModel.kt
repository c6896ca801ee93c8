/*
 * Backs the downloads screen: loadOfflineShowsList fills the shows LiveData from the repository,
 * while the two storage methods ask the offline repository for used and remaining bytes on each
 * call rather than caching them. The network state is passed through unchanged for the screen to
 * observe.
 */
package com.privoza.delta.downloads.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.util.MemoryUnits
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.repository.OfflineDownloadItemsRepository
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.utils.DownloadSizeFormatter
import timber.log.Timber

/**
 * The downloads screen: one row per downloaded show, the network state that picks its empty
 * view, and the storage the downloads use.
 */
class OfflineDownloadShowsViewModel(
    private val downloadItemsRepository: OfflineDownloadItemsRepository,
    private val networkState: LiveData<Boolean>,
    private val stringProvider: StringProvider,
    private val offlineVideoRepository: OfflineVideoRepository
) : ViewModel() {

    private val offlineShows = MutableLiveData<List<DownloadItem>>()
    private val downloadSizeFormatter = DownloadSizeFormatter()

    fun getNetworkState(): LiveData<Boolean> = networkState

    fun getOfflineShowsList(): LiveData<List<DownloadItem>> = offlineShows

    fun loadOfflineShowsList() {
        // Runs on the calling thread and sets the LiveData value directly, so it must be called on
        // the main thread, which it blocks for the repository call; an error is logged and the old
        // list stays.
        when (val status = downloadItemsRepository.retrieveDownloadedShows()) {
            is Status.Success -> offlineShows.value = status.model
            is Status.Error -> Timber.e(status.error)
            is Status.Loading -> Unit
        }
    }

    fun getInfoHeaderText(): String {
        // Both sizes go from bytes to megabytes before formatting, then fill the used and
        // remaining slots of the space format string.
        val used = downloadSizeFormatter.getFormattedDownloadSize(stringProvider, MemoryUnits.BYTES.toMegabytes(offlineVideoRepository.getStorageUsed()))
        val remaining = downloadSizeFormatter.getFormattedDownloadSize(stringProvider, MemoryUnits.BYTES.toMegabytes(offlineVideoRepository.getAllowableStorageRemaining()))
        return stringProvider.getString(R.string.download_overlay_space_fmt, used, remaining)
    }

    /** The share of the allowed storage the downloads use, out of [SPACE_PROGRESS_MAX]. */
    fun getDeviceSpaceUsedProgress(): Int {
        val used = offlineVideoRepository.getStorageUsed().toFloat()
        val total = used + offlineVideoRepository.getAllowableStorageRemaining()
        // Example: 300 used and 700 remaining give 300 / 1000 * 1000 = 300; 1 of 3 gives 333.3,
        // truncated to 333. A total of zero or less gives 0 instead of dividing by it.
        return if (total <= 0f) 0 else (used / total * SPACE_PROGRESS_MAX).toInt()
    }

    companion object {
        /**
         * A scale of 1000 lets the bar move in tenths of a percent.
         */
        const val SPACE_PROGRESS_MAX = 1000
    }
}

/** Builds the downloads screen's view model. */
class OfflineDownloadShowsViewModelFactory(
    private val downloadItemsRepository: OfflineDownloadItemsRepository,
    private val networkState: LiveData<Boolean>,
    private val stringProvider: StringProvider,
    private val offlineVideoRepository: OfflineVideoRepository
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Each create builds a new view model over the same collaborators.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        OfflineDownloadShowsViewModel(downloadItemsRepository, networkState, stringProvider, offlineVideoRepository) as T
}
