/*
 * Binds one episode VideoItem into a detail-screen row. setItem first lets
 * SimpleItemGridViewHolder bind the shared parts. It then fills the episode texts and the
 * watched-progress bar, and sets the lock icon and row opacity from the PlayabilityStateSelector
 * result. It also sets the download icon. The icon's tap handler, set once in init, reads
 * whichever item is bound at tap time. onRecycled clears the three texts before the row is reused.
 */
package com.privoza.delta.detailscreen.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.privoza.delta.common.DateProvider
import com.privoza.delta.commonuilib.viewholder.SimpleItemGridViewHolder
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.DownloadStatusImageView
import com.privoza.delta.downloads.DownloadViewClickListener
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * An episode row of the detail screen: thumbnail and title (from [SimpleItemGridViewHolder]), the
 * season and episode, the air date/rating/duration line, the description, the watched part, the
 * lock icon of the item's playability and, where downloads are allowed, its download status icon.
 * Tapping that icon goes to the [DownloadViewClickListener].
 */
class EpisodeViewHolder(
    view: View,
    targetImageWidth: Int,
    private val shouldAllowDownloads: Boolean,
    itemClickedListener: OnItemClickedListener?,
    private val downloadViewClickListener: DownloadViewClickListener?,
    private val dateProvider: DateProvider,
    private val playabilityStateSelector: PlayabilityStateSelector
) : SimpleItemGridViewHolder(view, targetImageWidth, false, itemClickedListener) {

    /**
     * Every view is looked up as nullable and used with ?., so a layout that lacks any of them
     * still binds the rest.
     */
    private val seasonEpisodeText: TextView? = view.findViewById(R.id.text_season_episode)
    private val metadataText: TextView? = view.findViewById(R.id.text_metadata)
    private val descriptionText: TextView? = view.findViewById(R.id.text_description)
    private val bookmarkProgress: ProgressBar? = view.findViewById(R.id.progress_bookmark)
    private val lockedIcon: ImageView? = view.findViewById(R.id.image_locked)
    private val downloadStatusView: DownloadStatusImageView? = view.findViewById(R.id.download_status)

    init {
        // A tap does nothing when the bound item is not a VideoItem or when no download listener
        // was given.
        downloadStatusView?.setOnClickListener { statusView ->
            (item as? VideoItem)?.let { downloadViewClickListener?.onDownloadClick(statusView, it) }
        }
    }

    override fun setItem(item: AbstractItem, selectedItemIndex: Int, userAuthorized: Boolean) {
        super.setItem(item, selectedItemIndex, userAuthorized)
        // A non-video item stops here, after the base binding, and leaves the episode views as
        // they were.
        val video = item as? VideoItem ?: return
        seasonEpisodeText?.text = video.getFormattedSeasonAndEpisode()
        metadataText?.text = video.getMetadata()
        descriptionText?.text = video.description.orEmpty()
        bindBookmark(video)
        val playabilityState = playabilityStateSelector.selectCollectionItemPlayabilityState(
            video.isUserAuthEntitled(), video.playerScreenUrl, video.videoType
        )
        lockedIcon?.visibility = playabilityState.lockedIconVisibility()
        // Opacity is read from a float resource chosen by the playability state, so the row's
        // alpha follows that state.
        itemView.alpha = ResourcesCompat.getFloat(itemView.resources, playabilityState.itemViewAlphaResId())
        // A video with no recorded download status is shown as not downloaded.
        bindDownloadStatus(video.customVideoFields.downloadStatus ?: VideoItemDownloadStatus.NotDownloaded())
    }

    /**
     * The download icon shows for a downloadable video that has started airing, on a screen that
     * allows downloads.
     */
    fun bindDownloadStatus(status: VideoItemDownloadStatus) {
        val video = item as? VideoItem
        // The start-date test hides the icon until the video airs. A start later than now hides
        // it, while a start equal to now counts as started.
        val canDownload = shouldAllowDownloads && video != null && video.isDownloadable &&
                !video.startDate.after(dateProvider.now)
        downloadStatusView?.visibility = if (canDownload) View.VISIBLE else View.GONE
        // The status is set even while the icon is hidden, so it is already correct when the icon
        // later shows.
        downloadStatusView?.status = status
    }

    private fun bindBookmark(video: VideoItem) {
        val percentWatched = video.percentWatched
        // A percentWatched of 0 or less hides the bar. A value of 40 shows it at progress 40,
        // measured against the bar's own maximum.
        bookmarkProgress?.visibility = if (percentWatched > 0) View.VISIBLE else View.GONE
        bookmarkProgress?.progress = percentWatched
    }

    /**
     * The progress, lock and download views are not reset here; the next setItem for a video sets
     * them again.
     */
    override fun onRecycled() {
        super.onRecycled()
        seasonEpisodeText?.text = null
        metadataText?.text = null
        descriptionText?.text = null
    }
}
