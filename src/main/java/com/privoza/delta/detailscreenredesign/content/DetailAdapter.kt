/*
 * Binds a paginated list of detail-screen items to grid holders: video items become episode cells,
 * other items clip cells, and loading rows come from SubPaginatedAdapter. Clicks return through
 * onItemClicked and reach the VideoItemClickListener with collection metadata.
 * updateDownloadStatusOf and updateBookmarks change the items in place and notify the changed row,
 * download changes with a payload that the payload bind applies without a full rebind.
 */
package com.privoza.delta.detailscreenredesign.content

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.adapter.SubPaginatedAdapter
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.commonuilib.viewholder.ClipViewHolder
import com.privoza.delta.commonuilib.viewholder.MoreContentViewHolder
import com.privoza.delta.commonuilib.viewholder.SimpleItemGridViewHolder
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreen.viewholders.EpisodeViewHolder
import com.privoza.delta.downloads.DownloadViewClickListener
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.VideoItem
import io.reactivex.Single

@StabilityInferred(parameters = 0)
open class DetailAdapter
@JvmOverloads
constructor(
    private val dateProvider: DateProvider,
    private var inflater: LayoutInflater,
    networkManager: Single<NetworkManager>,
    private var playabilityStateSelector: PlayabilityStateSelector,
    private val collectionTitle: String = "",
    private var videoItemClickListener: VideoItemClickListener
) : SubPaginatedAdapter(
    inflater, R.layout.item_loading_horizontal_fill, networkManager
), SimpleItemGridViewHolder.OnItemClickedListener {

    // Passed by value to each holder as it is created, so a value set after holders exist reaches
    // only holders made later.
    var targetImageWidth = 0

    interface VideoItemClickListener {
        fun onVideoItemClicked(
            videoItem: VideoItem,
            contentMetadata: CollectionItemMetadata
        )
    }

    // For rows typed here the view type is a layout resource id; any other type, such as a loading
    // row, is built by SubPaginatedAdapter.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_detail_episode_grid -> {
                val view = inflater.inflate(R.layout.item_detail_episode_grid, parent, false)
                // Download clicks go to the item click listener only if it also implements
                // DownloadViewClickListener; otherwise the holder gets null.
                EpisodeViewHolder(
                    view,
                    targetImageWidth,
                    shouldAllowDownloads = true,
                    itemClickedListener = this,
                    downloadViewClickListener = videoItemClickListener as?
                            DownloadViewClickListener,
                    dateProvider = dateProvider,
                    playabilityStateSelector = playabilityStateSelector)
            }
            R.layout.item_clip_grid -> {
                val view = inflater.inflate(R.layout.item_clip_grid, parent, false)
                ClipViewHolder(view, targetImageWidth, this)
            }
            R.layout.item_simple_grid -> {
                val view = inflater.inflate(R.layout.item_simple_grid, parent, false)
                MoreContentViewHolder(view, targetImageWidth, this)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as? SimpleItemGridViewHolder
        viewHolder?.onRecycled()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull skips positions past the items, such as an extra loading row, and super is
        // still called for every position.
        val item = items.getOrNull(position)
        if (item is VideoItem) {
            val isFree = item.isUserAuthEntitled()
            val viewHolder = holder as? SimpleItemGridViewHolder
            viewHolder?.let {
                viewHolder.setItem(item, position, isFree)
            }
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                         position: Int,
                         payloads: MutableList<Any?>) {
        // Download payloads come from updateDownloadStatusOf and refresh only the episode's
        // download view; any other payload is ignored, and an empty list means a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else if (payloads.first() is VideoItemDownloadStatus) {
            (holder as? EpisodeViewHolder)?.bindDownloadStatus((payloads.first() as VideoItemDownloadStatus))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Loading positions are typed by the superclass; among the items, videos use the episode
        // layout and everything else the clip layout.
        return if (showLoadingItem(position)) {
            super.getItemViewType(position)
        } else if (items[position] is VideoItem) {
            R.layout.item_detail_episode_grid
        } else {
            R.layout.item_clip_grid
        }
    }

    override fun onItemClicked(item: AbstractItem, selectedIndex: Int) {
        if (item is VideoItem) {
            // Positions are 1-based and the size counts extra rows too: with 10 items, one loading
            // row and selectedIndex 2, the metadata holds position 3 of 11, with
            // collectionPosition fixed at 1.
            videoItemClickListener.onVideoItemClicked(item, CollectionItemMetadata(
                collectionTitle = collectionTitle,
                collectionPosition = 1,
                collectionSize = itemCount,
                collectionItemPosition = selectedIndex + 1,
                collectionId = item.id))
        }
    }

    fun updateDownloadStatusOf(videoId: String?, status: VideoItemDownloadStatus) {
        // A null id changes nothing; only the first video with a matching id is updated, since
        // each return leaves the whole method, and no match means no change.
        videoId ?: return
        items.forEachIndexed { index, item ->
            (item as? VideoItem)?.let { videoItem ->
                if (videoItem.id == videoId) {
                    val video = videoItem.customVideoFields.downloadStatus
                    // With stored progress 40, an incoming pause is stored as Paused(40); with
                    // stored progress 0 or no stored status, the incoming status is stored as it
                    // is.
                    video?.let {
                        // Skip the update for an already downloaded video; a paused video keeps its last known progress
                        if (it is VideoItemDownloadStatus.Downloaded && status is VideoItemDownloadStatus.Downloaded) return
                        if (status is VideoItemDownloadStatus.Paused && it.progress > 0) {
                            videoItem.customVideoFields.downloadStatus = VideoItemDownloadStatus.Paused(it.progress)
                            notifyItemChanged(index, status)
                            return
                        }
                    }
                    videoItem.customVideoFields.downloadStatus = status
                    notifyItemChanged(index, status)
                    return
                }
            }
        }
    }

    fun updateBookmarks(bookmarks: Map<String, VideoBookmark>){
        // Non-video items may come before the videos, so the adapter position is looked up in
        // items.
        val itemsVideo: List<VideoItem> = items.mapNotNull { item -> (item as? VideoItem) }

        itemsVideo.forEach { videoItem ->
            val bookmarkTime = bookmarks[videoItem.uID]?.timeInSecs
            bookmarkTime?.let {
                videoItem.updateOfflineBookmark(it)
                // No payload is passed, so the row is fully rebound.
                notifyItemChanged(items.indexOfFirst { item -> item === videoItem })
            }
        }
    }

    override fun getItemCount(): Int {
        super.getItemCount()
        // Example: 20 items plus one additional row give 21; the value from super is not used.
        return getAdditionalViewCount() + items.size
    }
}
