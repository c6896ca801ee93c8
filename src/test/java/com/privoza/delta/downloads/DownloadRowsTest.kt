/*
 * Builds the episodes and overlay download adapters with recording listeners. It creates and binds
 * their view holders on a plain FrameLayout parent, then checks the bound views and the listener
 * calls. Strings resolve from real resources, so expected text is the app's own.
 */
package com.privoza.delta.downloads

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.privoza.delta.authentication.fake
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.viewholder.DownloadButtonItemViewHolder
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.offlinevideo.ui.model.DownloadEpisodeItem
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadMoreItem
import com.privoza.delta.offlinevideo.ui.model.DownloadOverlayLoadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadOverlaySeasonItem
import com.privoza.delta.offlinevideo.ui.model.DownloadSeasonItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** The downloads lists' rows as their adapters build and bind them: the more-episodes button and the overlay's paging row. */
@RunWith(RobolectricTestRunner::class)
class DownloadRowsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Resolves single-argument getString calls by resource id.
     */
    private val strings = fake<StringProvider>("getString" to { args -> context.getString(args[0] as Int) })
    private val config = DownloadItemConfig(0, 100, strings)
    private val parent = FrameLayout(context)

    /**
     * Puts a season header at position 0 and the more item at 1, then creates the holder for
     * position 1's view type. It binds that holder and returns its browse button.
     */
    private fun moreButton(seriesScreenUrl: String?, listener: DownloadItemClickListener): Button {
        val adapter = DownloadsEpisodesRecyclerViewAdapter(config, listener, null)
        adapter.updateItems(listOf(DownloadSeasonItem("Season 1"), DownloadMoreItem("More episodes", "SERIES", "Shows", "Drama", seriesScreenUrl)))
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1))
        assertTrue(holder is DownloadButtonItemViewHolder)
        adapter.onBindViewHolder(holder, 1)
        return holder.itemView.findViewById(R.id.btn_browse)
    }

    @Test
    fun theMoreEpisodesButtonOpensTheShowsDetailScreenOnlyWhenItIsKnown() {
        val opened = mutableListOf<Bundle>()
        // Records the Bundle each more-episodes click hands over.
        val listener = fake<DownloadItemClickListener>("onMoreEpisodesClick" to { args -> opened += args[0] as Bundle })

        val button = moreButton("/screens/series/7", listener)
        assertEquals("More episodes", button.text)
        button.performClick()

        // The Bundle keys are themselves string resources: the screen URL sits under ARG_DATA and
        // the collection title "Drama" under ARG_COLLECTION_TITLE.
        assertEquals("/screens/series/7", opened.single().getString(context.getString(R.string.ARG_DATA)))
        assertEquals("Drama", opened.single().getString(context.getString(R.string.ARG_COLLECTION_TITLE)))
        // Without a series screen URL the button is disabled.
        assertFalse(moreButton(null, listener).isEnabled)
    }

    @Test
    fun theOverlaysLoadingRowAsksForTheNextPageWhenBound() {
        val pages = mutableListOf<String>()
        val adapter = DownloadOverlayRecyclerViewAdapter(
            config,
            fake<DownloadOverlayItemDownloadViewClickListener>(),
            fake<DownloadOverlayListener>("loadNextPage" to { args -> pages += args[0] as String })
        )
        // A season row at 0 and a loading row at 1 that carries the next page's URL.
        adapter.updateItems(listOf<DownloadItem>(DownloadOverlaySeasonItem("Season 1", "/s1"), DownloadOverlayLoadItem("/s1?page=2")))

        adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)), 0)
        // Binding the season row asks for no page.
        assertTrue(pages.isEmpty())
        adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, adapter.getItemViewType(1)), 1)
        // Binding the loading row asks for its page, so paging happens whenever that row is bound.
        assertEquals(listOf("/s1?page=2"), pages)
    }

    @Test
    fun aRowReusedForADownloadJustStartedReadsQueuedRatherThanTheFailureItLastShowed() {
        val adapter = DownloadsEpisodesRecyclerViewAdapter(config, fake<DownloadItemClickListener>(), null)
        fun episode(id: String, status: VideoItemDownloadStatus) = DownloadEpisodeItem(id, "", "Episode $id", 10f, 100f, Date(0), 0, status)
        // Position 0 is a failed download, position 1 a download at 0 progress.
        adapter.updateItems(listOf(episode("1", VideoItemDownloadStatus.Error()), episode("2", VideoItemDownloadStatus.Downloading(0))))

        // One holder is bound twice, as happens when RecyclerView reuses a row.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        assertEquals("Download failed", holder.itemView.findViewById<TextView>(R.id.item_data).text.toString())
        adapter.onBindViewHolder(holder, 1)

        // Binding the new status replaces the failure text with "Queued" instead of keeping it.
        assertEquals("Queued", holder.itemView.findViewById<TextView>(R.id.item_data).text.toString())
    }
}
