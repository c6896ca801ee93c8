/*
 * Builds the offline downloads repository over an offline video repository that serves fixed
 * assets. It checks the show rows it groups, the episode rows it orders under headers, an
 * episode's parcel round trip, and the expiry line an episode view model writes. Strings resolve
 * from real app resources, so expected text is the app's own wording.
 */
package com.privoza.delta.downloads

import org.robolectric.RuntimeEnvironment
import android.content.Context
import android.os.Parcel
import com.privoza.delta.authentication.fake
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.model.Status
import com.privoza.delta.downloads.repository.OfflineDownloadItemsRepo
import com.privoza.delta.downloads.viewmodel.DownloadEpisodeItemViewModel
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.AssetStatus
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.ui.model.DownloadEpisodeItem
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadSeasonItem
import com.privoza.delta.offlinevideo.ui.model.DownloadShowItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.concurrent.TimeUnit

/** The downloads screens' rows: shows grouped from the engine's assets, episodes in season order, the expiry line. */
@RunWith(RobolectricTestRunner::class)
class DownloadItemsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * One argument is a resource id; two are a resource id and an array of format arguments spread
     * into getString.
     */
    private val strings = fake<StringProvider>("getString" to { args ->
        if (args.size == 1) context.getString(args[0] as Int)
        else context.getString(args[0] as Int, *(args[1] as Array<*>))
    })
    /**
     * Every requested bookmark comes back for its id with zero values and the epoch as its date.
     */
    private val noBookmarks = fake<VideoBookmarkManager>("getBookmark" to { args -> VideoBookmark(args[0] as String? ?: "", 0L, 0, Date(0L)) })

    private fun video(id: String, show: String?, season: Int = 1, episode: Int = 1, clip: Boolean = false) =
        PlayerScreenVideoItem().apply {
            this.id = id
            name = id
            showCode = show
            seasonNumber = season
            episodeNumber = episode
            if (clip) videoType = VideoItem.VIDEO_TYPE_CLIP
        }

    /**
     * Each asset reports 2 × 1024 × 1024 bytes, progress 100 and end window 0. It carries its
     * video as metadata and defaults to a completed download.
     */
    private fun asset(video: PlayerScreenVideoItem, status: AssetStatus = AssetStatus.DOWNLOAD_COMPLETE) = fake<Asset>(
        "getAssetId" to { _ -> video.id },
        "getCurrentSize" to { _ -> 2.0 * 1024 * 1024 },
        "getEndWindow" to { _ -> 0L },
        "getDownloadStatus" to { _ -> status },
        "getDownloadProgress" to { _ -> 100 },
        "getMetaData" to { _ -> Asset.Metadata(playerScreenVideoItem = video) }
    )

    /**
     * getByAssetId returns the first asset whose id matches, or null.
     */
    private fun repoOf(vararg assets: Asset) = fake<OfflineVideoRepository>(
        "getAllAssets" to { _ -> assets.toList() },
        "getByAssetId" to { args -> assets.firstOrNull { it.assetId == args[0] } }
    )

    private fun Status<List<DownloadItem>>.items() = (this as Status.Success).model

    @Test
    fun showsAreGroupedByShowCodeWithTheirFailuresAndExpiries() {
        val repo = OfflineDownloadItemsRepo(repoOf(
            asset(video("a1", "A")),
            asset(video("a2", "A"), AssetStatus.DOWNLOAD_NETWORK_ERROR),
            asset(video("b1", "B"), AssetStatus.EXPIRED),
            asset(video("x", ""))
        ), strings, noBookmarks)

        val shows = repo.retrieveDownloadedShows().items().map { it as DownloadShowItem }

        // The asset with an empty show code forms no show; A comes before B.
        assertEquals(listOf("A", "B"), shows.map { it.showCode })
        assertEquals(2, shows[0].numEpisodes)
        assertEquals(1, shows[0].failedDownloadsCount)
        // Show A holds two 2 MiB assets, the failed one included, so its size is expected as 2 + 2
        // = 4.
        assertEquals(4f, shows[0].dlSize)
        assertEquals(1, shows[1].expiredEpisodes)
    }

    @Test
    fun episodesComeInSeasonOrderUnderSeasonHeadersWithClipsLast() {
        // The clip comes first and season 1's episodes are reversed, so the expected order must
        // come from sorting, not from input order.
        val assets = arrayOf(
            asset(video("clip", "A", clip = true)), asset(video("s2e1", "A", 2, 1)),
            asset(video("s1e2", "A", 1, 2)), asset(video("s1e1", "A", 1, 1))
        )
        val repo = OfflineDownloadItemsRepo(repoOf(*assets), strings, noBookmarks)

        val rows = repo.retrieveDownloadedItemsForShows(assets.map { it.assetId }, displaySeasons = true).items()

        // Each season header is followed by its episodes in episode order, and clips go last under
        // their own header.
        assertEquals(
            listOf("Season 1", "s1e1", "s1e2", "Season 2", "s2e1", "Clips", "clip"),
            rows.map { if (it is DownloadSeasonItem) it.title else it.id }
        )
    }

    /**
     * Builds a 300 MB episode and runs the view model only for its effect on the item: the view
     * model is dropped and the item's data line is returned.
     */
    private fun episodeLine(expiresInMillis: Long?): String {
        // A null offset leaves the epoch as the expiration date.
        val expiration = expiresInMillis?.let { Date(System.currentTimeMillis() + it) } ?: Date(0L)
        val item = DownloadEpisodeItem("e", "", "Episode", 300f, 300f, expiration, 0, VideoItemDownloadStatus.Downloaded())
        DownloadEpisodeItemViewModel(item, DownloadItemConfig(0, 100, strings))
        return item.data
    }

    @Test
    fun aDownloadedEpisodeKeepsWhatFollowsItsStatusThroughAParcel() {
        val episode = video("e1", "tides").apply {
            customVideoFields.downloadStatus = VideoItemDownloadStatus.Downloaded()
            detailUrl = "http://127.0.0.1/detail/tides"
        }
        val parcel = Parcel.obtain()
        episode.writeToParcel(parcel, 0)
        // Rewinds to the start before reading; reading from the write position would find no data.
        parcel.setDataPosition(0)
        val restored = PlayerScreenVideoItem.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertTrue(restored.customVideoFields.downloadStatus is VideoItemDownloadStatus.Downloaded)
        // detailUrl is checked alongside the status, so the fields read after the status are shown
        // to still line up.
        assertEquals("http://127.0.0.1/detail/tides", restored.detailUrl)
    }

    @Test
    fun theExpiryLineTruncatesToWholeUnitsAndDefaultsToAWeek() {
        // 80 hours is 3 days 8 hours, shown as 3 days; 36 hours is 1 day 12 hours, shown as 1 day.
        assertEquals("Expires in 3 days · 300 MB", episodeLine(TimeUnit.HOURS.toMillis(80)))
        assertEquals("Expires in 1 day · 300 MB", episodeLine(TimeUnit.HOURS.toMillis(36)))
        // 330 minutes is 5.5 hours, shown as 5 hours; a time one second past reads as Expired.
        assertEquals("Expires in 5 hours · 300 MB", episodeLine(TimeUnit.MINUTES.toMillis(330)))
        assertEquals("Expired · 300 MB", episodeLine(-1000L))
        // An expiry 45 days out shows only the size, while the epoch date from a null offset reads
        // as a week.
        assertEquals("300 MB", episodeLine(TimeUnit.DAYS.toMillis(45)))
        assertEquals("Expires in 7 days · 300 MB", episodeLine(null))
    }
}
