/*
 * Tests OfflineDownloadEpisodesViewModel built on two episode ids, an online flag, a more-episodes
 * item and a repository that returns one DownloadItem per id it is asked for; deleting and adding
 * episodes are checked against the list the view model publishes.
 */
package com.privoza.delta.downloads

import androidx.lifecycle.MutableLiveData
import com.privoza.delta.authentication.fake
import com.privoza.delta.common.model.Status
import com.privoza.delta.downloads.repository.OfflineDownloadItemsRepository
import com.privoza.delta.downloads.viewmodel.OfflineDownloadEpisodesViewModel
import com.privoza.delta.offlinevideo.DefaultOfflineVideoRepo
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadMoreItem
import com.privoza.delta.watch.ui.app.offline.syncSchedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** One show's downloaded episodes as its screen lists, changes and plays them. */
@RunWith(RobolectricTestRunner::class)
class OfflineDownloadEpisodesViewModelTest {

    /**
     * MutableLiveData, so a test can take the view model offline by setting it.
     */
    private val online = MutableLiveData(true)
    private val more = DownloadMoreItem("More episodes", "SERIES", "Shows", "Drama", "https://api.test/series")
    /**
     * Answers retrieveDownloadedItemsForShows with Success, turning each id in the first argument
     * into DownloadItem(id, id), so the list's ids are exactly those requested.
     */
    private val items = fake<OfflineDownloadItemsRepository>("retrieveDownloadedItemsForShows" to { args ->
        @Suppress("UNCHECKED_CAST")
        Status.Success((args[0] as List<String>).map { DownloadItem(it, it) })
    })

    /**
     * Each call builds a new mutable id list, so deletes and adds in one view model never reach
     * another.
     */
    private fun viewModel() =
        OfflineDownloadEpisodesViewModel(mutableListOf("ep-1", "ep-2"), items, online, more, false, DefaultOfflineVideoRepo(), syncSchedulers)

    @Test
    fun aDeletedEpisodeLeavesTheListAndTheMoreEpisodesRowShowsOnlyOnline() {
        val vm = viewModel()
        vm.deleteAsset("ep-1")
        // While online, the more-episodes row follows the remaining episode.
        assertEquals(listOf("ep-2", more.id), vm.offlineEpisodes.value?.map { it.id })

        online.value = false
        vm.addAsset("ep-3")
        // Offline, ep-3 is appended and the more-episodes row is gone.
        assertEquals(listOf("ep-2", "ep-3"), vm.offlineEpisodes.value?.map { it.id })
    }

    @Test(expected = IllegalArgumentException::class)
    fun anEpisodeTheEngineNoLongerHoldsCantBePlayed() {
        // The DefaultOfflineVideoRepo holds no asset ep-1, and the test expects the session
        // request to throw IllegalArgumentException.
        viewModel().getVideoSession("ep-1")
    }
}
