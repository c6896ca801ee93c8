/*
 * Drives the detail list adapter directly, with a listener that records taps. Each test loads
 * items through setItems and then calls a click, view type, bind or update method. It then checks
 * what the listener, the views, the items themselves or a data observer see. JUnit makes a new
 * instance per test, so each test gets its own adapter and tap list.
 */
package com.privoza.delta.detailscreenredesign.content

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.privoza.delta.authentication.fake
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** The detail pages' list: video taps with their place in the list, rows by item kind, download states. */
@RunWith(RobolectricTestRunner::class)
class DetailAdapterTest {

    private val taps = mutableListOf<CollectionItemMetadata>()
    /**
     * Single.never() never emits, so nothing the adapter waits for from it arrives during a test.
     * "Season 2" is the collection title that reappears in the reported tap metadata.
     */
    private val adapter = DetailAdapter(
        DateProvider.SYSTEM,
        LayoutInflater.from(RuntimeEnvironment.getApplication()),
        Single.never(),
        fake<PlayabilityStateSelector>(),
        "Season 2",
        object : DetailAdapter.VideoItemClickListener {
            override fun onVideoItemClicked(videoItem: VideoItem, contentMetadata: CollectionItemMetadata) {
                taps += contentMetadata
            }
        }
    )

    private fun video(id: String) = VideoItem().apply { this.id = id }

    /**
     * Items reach the adapter in argument order, so list positions match argument positions.
     */
    private fun show(vararg items: AbstractItem) = adapter.setItems(Items().copy(items.toList()))

    @Test
    fun aTappedVideoIsReportedWithItsCollectionAndOneBasedPlace() {
        val second = video("b")
        show(video("a"), second)

        // A video tap at zero-based index 1 of two items, then a show tap; only the video tap is
        // expected to reach the listener.
        adapter.onItemClicked(second, 1)
        adapter.onItemClicked(ShowItem(), 0)

        // Index 1 appears as place 2 in a list of two, next to the collection title and the tapped
        // video's id "b".
        assertEquals(listOf(CollectionItemMetadata("Season 2", 1, 2, 2, "b")), taps)
    }

    @Test
    fun videosGetEpisodeRowsAndOtherItemsClipRows() {
        show(video("a"), ShowItem())

        // View types are layout resource ids: the video gets the episode grid row and the ShowItem
        // the clip grid row.
        assertEquals(R.layout.item_detail_episode_grid, adapter.getItemViewType(0))
        assertEquals(R.layout.item_clip_grid, adapter.getItemViewType(1))
    }

    @Test
    fun aMoreContentMovieIsTitledWithItsReleaseYear() {
        show(video("m").apply { name = "Heat"; videoType = VideoItem.VIDEO_TYPE_MOVIE; releaseYear = "1995" })
        // The simple-grid row is requested directly, by its layout id as the view type, inside a
        // plain FrameLayout parent.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), R.layout.item_simple_grid)

        adapter.onBindViewHolder(holder, 0)

        assertEquals("Heat (1995)", holder.itemView.findViewById<TextView>(R.id.text_title).text.toString())
    }

    @Test
    fun aPausedDownloadKeepsTheProgressItHadMade() {
        val video = video("a").apply { customVideoFields.downloadStatus = VideoItemDownloadStatus.Downloading(40) }
        show(video)

        // The incoming pause carries progress 0 while the stored status is Downloading(40); the
        // expected Paused(40) shows the earlier progress is kept.
        adapter.updateDownloadStatusOf("a", VideoItemDownloadStatus.Paused(0))

        assertEquals(VideoItemDownloadStatus.Paused(40), video.customVideoFields.downloadStatus)
    }

    @Test
    fun aFinishedDownloadStaysAsItWas() {
        val finished = VideoItemDownloadStatus.Downloaded()
        val video = video("a").apply { customVideoFields.downloadStatus = finished }
        show(video)

        adapter.updateDownloadStatusOf("a", VideoItemDownloadStatus.Downloaded())
        // No item has the id "other", so this update has no row to touch.
        adapter.updateDownloadStatusOf("other", VideoItemDownloadStatus.Error())

        // Identity, not equality: replacing the status with an equal Downloaded instance would
        // fail this check.
        assertTrue(video.customVideoFields.downloadStatus === finished)
    }

    @Test
    fun aBookmarkRefreshesItsVideosRowWhenAnotherItemComesFirst() {
        // Parsed from JSON so that uID is set along with id; both are "b", the key of the bookmark
        // map below.
        val bookmarked = Gson().fromJson("""{"id":"b","uID":"b"}""", VideoItem::class.java)
        show(ShowItem(), video("a"), bookmarked)
        val changed = mutableListOf<Int>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                changed += positionStart
            }
        })

        adapter.updateBookmarks(mapOf("b" to VideoBookmark("b", 30, 10, Date())))

        // The ShowItem and video "a" come before the bookmarked video, so its row is position 2
        // (not 1, its index among videos), and only that position is notified.
        assertEquals(listOf(2), changed)
    }
}
