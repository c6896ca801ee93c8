/*
 * Binds an episode view model into a collection cell. It loads the thumbnail with a vignette
 * chosen by the row's view type, fills the title, subtitle, content badge, auth status and watch
 * progress, and turns a thumbnail tap into analytics plus navigation. bind stores the latest
 * EpisodeCollectionViewModel in a field. The click listener, registered once in init, reads that
 * field at tap time, so a recycled holder acts on whatever was last bound. Grid-stacked rows skip
 * all text, badge and progress binding.
 */
package com.privoza.delta.home.episode

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel

import com.privoza.delta.bridge.adapter.AnalyticCollectionItemAdapter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.view.viewholder.FeaturedDisplayTemplateBindable
import com.privoza.delta.home.foundation.view.viewholder.ViewHolderWatchProgress
import com.privoza.delta.home.util.VignetteTransformationProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.home.video.VideoCollectionItemViewHolder
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks

import timber.log.Timber

class EpisodeViewHolder(
    val view: View,
    navControllerProvider: NavControllerProvider,
    videoCollectionItemClickListener: VideoCollectionItemClickListener,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val collectionItemsViewType: CollectionItemsViewType,
    private val transformationProvider: VignetteTransformationProvider
) : VideoCollectionItemViewHolder(
        view = view,
        navControllerProvider = navControllerProvider,
        placeholderDrawable = placeholderDrawable,
        fallbackDrawable = fallbackDrawable
    ),
    ViewHolderWatchProgress,
    FeaturedDisplayTemplateBindable {

    /**
     * Assigned only when the cast in bind succeeds. A bind with another view model type leaves the
     * previous value in place, so taps still target the last episode bound.
     */
    private var episodeCollectionViewModel: EpisodeCollectionViewModel? = null

    private val thumbnail: View = itemView.findViewById<View>(R.id.thumbnail_touch_target)
    /**
     * Nullable so layouts without a title or subtitle view still work. The setters below use safe
     * calls and skip a view that is absent.
     */
    private val titleText: TextView? = itemView.findViewById<TextView>(R.id.title_text)
    private val subTitleText: TextView? = itemView.findViewById<TextView>(R.id.subtitle_text)

    /**
     * Runs once per holder, not per bind. The listener finds the current view model when it is
     * tapped.
     */
    init {
        setupOnClickListener(videoCollectionItemClickListener)
    }

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)
        // The safe cast yields null for any other view model type. That skips the whole block and
        // leads to the warning below.
        val episodeCollectionViewModel: EpisodeCollectionViewModel? = (viewModel as? EpisodeCollectionViewModel)?.apply {
            this@EpisodeViewHolder.episodeCollectionViewModel = this

            loadThumbnailWithPlaceholderAndError(
                imageUri = imageUri,
                transformation = transformationProvider.getVignetteTransformationForCollectionItemType(collectionItemsViewType)
            )

            thumbnail.contentDescription = this.imageContentDescription

            // Identity check on the enum constant. Grid-stacked cells keep only the thumbnail
            // image and its content description.
            if (collectionItemsViewType !== CollectionItemsViewType.GRID_STACKED) {
                setTitleContent(viewModel = this)

                if (collectionItemsViewType.shouldBindContentBadge()) {
                    bindContentBadge(viewModel = this, displayTemplate = this.displayTemplate)
                }

                updateAuthStatus(viewModel = this)

                setSubtitleContent(viewModel = this)

                setWatchProgress(itemView, watchProgressPercentage())

                // The metadata container's minimum height is the title's line height times
                // lineHeightMultiplier. For example, 20 px lines with a multiplier of 2 reserve 40
                // px, so a short title does not shrink the cell.
                itemView.findViewById<TextView>(R.id.title_text)?.let { titleTextView ->
                    itemView.findViewById<View>(R.id.item_metadata_container)?.let { itemMetadata ->
                        itemMetadata.minimumHeight = titleTextView.lineHeight * this@EpisodeViewHolder.lineHeightMultiplier
                    }
                }
            }

            // Runs for every view type, including grid-stacked, after any text has been set.
            checkTitleAndSubtitleContent(titleText, subTitleText)
        }

        if (episodeCollectionViewModel == null) {
            Timber.w(
                "Unrecognized viewModel type. Expected: ${EpisodeCollectionViewModel::class.java.name}, but received: ${viewModel::class.java.name}"
            )
        }
    }

    private fun setupOnClickListener(videoCollectionItemClickListener: VideoCollectionItemClickListener) {
        view.findViewById<View>(R.id.thumbnail_touch_target)?.setOnClickListener {
            // Read from the field on each tap rather than captured at setup, so it reflects the
            // most recent bind.
            val playbackBundle = episodeCollectionViewModel?.playbackBundle
            episodeCollectionViewModel?.resumeProgress()
            // With no playback bundle, a tap only calls resumeProgress. Otherwise analytics are
            // sent first, and navigation follows only if the item carries a video item.
            playbackBundle?.let { playbackBundle ->
                sendPlaybackActionAnalytics(
                    AnalyticCollectionItemAdapter.newInstance().adapt(playbackBundle)
                )
                episodeCollectionViewModel?.item?.videoItem?.let { video ->
                    collectionItemsAdapterCallbacks.trackNavigationRequested(playbackBundle)
                    videoCollectionItemClickListener.onVideoCollectionItemClicked(
                        videoItem = video,
                        collectionItemType = episodeCollectionViewModel?.item?.collectionType
                    )
                }
            }
        }
    }

    private fun setTitleContent(viewModel: EpisodeCollectionViewModel) {
        titleText?.run {
            // Visibility is decided first. Text is assigned only when the title is shown, so a
            // hidden title keeps any text left from an earlier bind.
            isVisible = viewModel.shouldShowTitle

            if (isVisible) {
                text = viewModel.episodeSeriesTitle
            }
        }
    }

    private fun setSubtitleContent(viewModel: EpisodeCollectionViewModel) {
        itemView.findViewById<TextView>(R.id.subtitle_text)?.run {
            when (collectionItemsViewType) {
                // Single-series horizontal lists show the raw episode title, only when it is not
                // blank. Every other type goes by hasSubText and may add season info.
                CollectionItemsViewType.HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES -> {
                    val episodeInfoIsNotBlank = viewModel.episodeTitle.isNotBlank()
                    if (episodeInfoIsNotBlank) {
                        text = viewModel.episodeTitle
                    }
                    isVisible = episodeInfoIsNotBlank
                }

                else -> {
                    val subTextIsNotBlank = viewModel.hasSubText
                    if (subTextIsNotBlank) {
                        text = formatSubtitleContent(viewModel)
                    }
                    isVisible = subTextIsNotBlank
                }
            }
        }
    }

    /**
     * With season info, episode_sub_text is filled with the season number, episode number and
     * episode title in that order. Without it, the episode title is used alone.
     */
    private fun formatSubtitleContent(viewModel: EpisodeCollectionViewModel): String {
        return if (viewModel.displaySeasonInfo) {
            itemView.resources.getString(
                R.string.episode_sub_text,
                viewModel.episodeSeasonNumber,
                viewModel.episodeNumber,
                viewModel.episodeTitle
            )
        } else {
            viewModel.episodeTitle
        }
    }
}
