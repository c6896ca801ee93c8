/*
 * Turns a stream's playback state and its up-next panel into an end-card rendering for the player.
 * create asks the template adapter for the template that matches the stream, then maps that
 * template through getMpfEndCardRendering. That method returns Disabled, or builds an Enabled card
 * from the first adapted up-next item. The length from getEndCardTimerCountdown sets the
 * visibility window, the countdown text and the cut-off flag, so all three share one window that
 * starts at creditCuePoint. Building the countdown text can also send an impression event as a
 * side effect.
 */
package com.privoza.delta.watch.ui.app.mpf.endcard

import com.privoza.delta.analytics.reporter.endCard.EndCardAnalyticsData
import com.privoza.delta.analytics.reporter.endCard.EndCardMetricsFacade
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseItemAdapter
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseTemplateType
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseVideoItem
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseWhileWatchingTemplate
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseWhileWatchingTemplateAdapter
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.mpf.MpfDismissibleView
import com.privoza.delta.watch.ui.app.mpf.isMovie
import com.valroto.android.video.player.args.StreamMedia
import io.reactivex.Single
import kotlin.math.roundToLong

class MpfEndCardRenderingFactory(
        private val browseWhileWatchingTemplateAdapter: BrowseWhileWatchingTemplateAdapter,
        private val browseItemAdapter: BrowseItemAdapter,
        private val bookmarkManager: VideoBookmarkManager,
        private val stringProvider: StringProvider,
        private val endCardMetricsFacade: EndCardMetricsFacade) {

    /**
     * The rendering is computed once, when the template Single emits, from the playback position
     * at that moment. A fresh countdown needs another call to create.
     */
    fun create(
            streamMedia: StreamMedia,
            upNext: UpNextPanel,
            listenEndCardCloseClick: (MpfDismissibleView) -> Unit,
            listenOnStreamPlaybackClick: (VideoItem) -> Unit
    ): Single<MpfEndCardRendering> {
        return browseWhileWatchingTemplateAdapter.adapt(BrowseTemplateType.fromStreamMedia(streamMedia)).map {
            getMpfEndCardRendering(it, streamMedia, upNext, listenEndCardCloseClick, listenOnStreamPlaybackClick)
        }
    }

    private fun getMpfEndCardRendering(
            template: BrowseWhileWatchingTemplate,
            streamMedia: StreamMedia,
            upNext: UpNextPanel,
            listenEndCardCloseClick: (MpfDismissibleView) -> Unit,
            listenOnStreamPlaybackClick: (VideoItem) -> Unit
    ): MpfEndCardRendering {
        // The window check comes first, so no up-next item is adapted while the card is outside
        // its window.
        return if (shouldHideEndCard(streamMedia, getEndCardTimerCountdown(streamMedia, template))) {
            MpfEndCardRendering.Disabled
        } else {
            val item = browseItemAdapter.adapt(upNext, enableLogosOnThumbnails = template.showNetworkLogoInThumbnail).firstOrNull()
            if (item is BrowseVideoItem) {
                // The play click starts the first member only. When that member is not unrestricted
                // and entitled, the play click does nothing.
                val nextVideo = upNext.members?.firstOrNull()?.takeIf { !it.isRestrictedContent() && it.isUserAuthReallyEntitled() }
                // shouldHideEndCard has already rejected positions past creditCuePoint plus the
                // timer. So the cut-off flag can only be true here when the position equals that
                // sum exactly, e.g. cue 1700 and timer 15 at second 1715.
                MpfEndCardRendering.Enabled(
                        countdownText = getCountdownText(
                                streamMedia,
                                upNext,
                                getEndCardTimerCountdown(streamMedia, template)
                        ),
                        title = item.title,
                        subtitle = item.subTitle ?: "",
                        thumbnailImageUrl = item.imageUrl,
                        networkLogoUrl = item.networkLogoUrl ?: "",
                        watchedPercent = getWatchedPercentage(streamMedia),
                        lockedIconVisibility = item.playabilityState.lockedIconVisibility(),
                        onCloseEndCardClick = listenEndCardCloseClick,
                        onStreamPlayClick = { nextVideo?.let { listenOnStreamPlaybackClick(it) } },
                        isCutOffTimeForUpNextReached = isCutOffTimeForUpNextReached(
                                streamMedia.contentPosition / 1000,
                                streamMedia.creditCuePoint,
                                getEndCardTimerCountdown(streamMedia, template)
                        ),
                        upNext = upNext
                )
            } else {
                // Reached when the adapted list is empty, since firstOrNull gives null, or when
                // its first item is not a video item.
                MpfEndCardRendering.Disabled
            }
        }
    }

    /**
     * A bookmark equal to the EMPTY sentinel means nothing is stored for this stream id, and it is
     * shown as 0 percent progress.
     */
    private fun getWatchedPercentage(streamMedia: StreamMedia): Int {
        val videoBookmark = bookmarkManager.getBookmark(streamMedia.id)
        return if (videoBookmark != VideoBookmark.EMPTY) {
            videoBookmark.percentWatched
        } else {
            0
        }
    }

    private fun getCountdownText(streamMedia: StreamMedia, upNext: UpNextPanel?, endCardTimerInSeconds: Long): String {
        val contentPos = streamMedia.contentPosition / 1000
        val progressDuration: Float = streamMedia.durationInSeconds?.toFloat() ?: 0f

        // The second at which the countdown ends when the full timer fits before the video ends.
        val tentativeCountdownValue = streamMedia.creditCuePoint + endCardTimerInSeconds
        return if (progressDuration > 0) {
            val remainingVideoTime = progressDuration - streamMedia.creditCuePoint
            // Example: duration 1800, cue 1700, timer 15, position 1705 leaves 100 seconds, so
            // endVal is 1715 - 1705 = 10. With a 30-second movie timer and cue 1790, only 10
            // seconds remain, so the count runs to the end of the video instead.
            val endVal: Long = if (remainingVideoTime >= endCardTimerInSeconds) {
                tentativeCountdownValue.minus(contentPos)
            } else {
                (progressDuration - contentPos).roundToLong()
            }
            // Impression is reported once the countdown reaches five seconds
            if (endVal == 5L) {
                // Fires on every call where endVal is exactly 5, inside the Single's map, so it
                // can fire more than once if create runs again within that second.
                sendEndCardImpressionEvents(upNext)
            }
            // Zero still shows the up-next label followed by 0. Only negative values switch to the
            // starting-now text.
            if (endVal >= 0) {
                val upNextLabel = stringProvider.getString(R.string.up_next_label)
                "$upNextLabel $endVal"
            } else stringProvider.getString(R.string.starting_now_label)
        } else {
            // A missing or zero duration skips the countdown entirely.
            stringProvider.getString(R.string.starting_now_label)
        }
    }

    private fun sendEndCardImpressionEvents(upNext: UpNextPanel?) {
        // A null panel returns before any tracking call.
        val endCardImpressionData = EndCardAnalyticsData.getEndCardImpressionData(upNext ?: return)
        endCardMetricsFacade.trackEndCardImpression(endCardImpressionData)
    }

    /**
     * The visible window is inclusive at both ends: with cue 1700 and timer 15, the card shows
     * from second 1700 through 1715 and is hidden at 1699 or 1716. Reaching the exact end of a
     * known duration also hides it.
     */
    private fun shouldHideEndCard(streamMedia: StreamMedia, endCardTimerInSeconds: Long): Boolean {
        val contentPosition = streamMedia.contentPosition / 1000
        val durationMilliseconds = streamMedia.durationInSeconds
        if (durationMilliseconds != null && contentPosition == durationMilliseconds) {
            return true
        }

        if (contentPosition < streamMedia.creditCuePoint ||
            contentPosition > streamMedia.creditCuePoint + endCardTimerInSeconds
        ) {
            return true
        }

        return false
    }

    /**
     * Movies take a fixed template length. Other content uses the seconds between creditCuePoint
     * and the end, capped at the template countdown: duration 1800 with cue 1790 and template 15
     * gives 10, and cue 1700 gives 15. A missing duration counts as 0, which makes the result
     * negative, so shouldHideEndCard hides the card at every position.
     */
    private fun getEndCardTimerCountdown(streamMedia: StreamMedia, template: BrowseWhileWatchingTemplate): Long {
        val duration = streamMedia.durationInSeconds?.toFloat() ?: 0f

        return if (streamMedia.isMovie) {
            template.upNextDurationMovieInSeconds
        } else {
            val endCardTimerCountdown = (duration - streamMedia.creditCuePoint).toLong()

            if (endCardTimerCountdown < template.countDownTimerForEndCardInSeconds) {
                endCardTimerCountdown
            } else {
                template.countDownTimerForEndCardInSeconds
            }
        }
    }

    /**
     * Compares whole seconds; the caller divides contentPosition by 1000 before passing it in.
     */
    private fun isCutOffTimeForUpNextReached(
            currentPosition: Long,
            cuePointPosition: Long,
            endCardTimerInSeconds: Long
    ): Boolean = currentPosition >= (cuePointPosition + endCardTimerInSeconds)
}
