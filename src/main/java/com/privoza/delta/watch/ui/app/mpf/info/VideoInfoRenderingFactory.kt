package com.privoza.delta.watch.ui.app.mpf.info

import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.navigation.NavigationOrigin
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowseRendering
import com.privoza.delta.watch.ui.app.videoinfo.GoToButtonInfo
import com.valroto.android.video.player.args.StreamMedia
import javax.inject.Inject

/**
 * Builds the video info of a playing stream: an episode shows its series as title and season,
 * episode and name below it; a clip its name and how long ago it was published; a live stream
 * its name and network.
 */
class VideoInfoRenderingFactory @Inject constructor(
    private val stringProvider: StringProvider,
    private val dateFormatter: DateFormatter
) {

    fun create(
        streamMedia: StreamMedia,
        navigationOrigin: NavigationOrigin,
        browse: MpfBrowseRendering,
        isFoxLocalChannelContent: Boolean
    ): VideoInfoRendering {
        val name = streamMedia.name.orEmpty()
        val seriesName = streamMedia.seriesName.orEmpty()
        val isEpisode = seriesName.isNotEmpty() && seriesName != name
        val description = streamMedia.description.orEmpty()
        return VideoInfoRendering(
            title = if (isEpisode) seriesName else name,
            subtitle = when {
                isEpisode -> episodeText(streamMedia, name)
                streamMedia.mediaType == StreamMedia.MediaType.Live -> streamMedia.network.orEmpty()
                else -> streamMedia.datePublished?.let(dateFormatter::formatTimeSinceDate).orEmpty()
            },
            metadata = listOfNotNull(streamMedia.contentRating, streamMedia.network)
                .filter { it.isNotBlank() }
                .joinToString(" · "),
            description = description,
            goToButtonInfo = goToButtonInfo(streamMedia, navigationOrigin, isFoxLocalChannelContent),
            // With no browse list below, the info has the room to show its description whole.
            collapsible = browse is MpfBrowseRendering.Enabled && description.isNotEmpty()
        )
    }

    private fun episodeText(streamMedia: StreamMedia, name: String): String {
        val season = streamMedia.seasonNumber?.toIntOrNull() ?: 0
        val episode = streamMedia.episodeNumber?.toIntOrNull() ?: 0
        return if (season > 0 && episode > 0) {
            stringProvider.getString(R.string.video_info_episode_fmt, season, episode, name)
        } else {
            name
        }
    }

    /**
     * The series page is offered for a video that has one, unless the video plays from the live
     * guide or a local channel, which have no series page to go back to.
     */
    private fun goToButtonInfo(
        streamMedia: StreamMedia,
        navigationOrigin: NavigationOrigin,
        isFoxLocalChannelContent: Boolean
    ): GoToButtonInfo? {
        val seriesScreenUrl = streamMedia.seriesScreenUrl
        return if (streamMedia.isSeriesDetailAvailable && !seriesScreenUrl.isNullOrEmpty() &&
            navigationOrigin != NavigationOrigin.EPG && !isFoxLocalChannelContent
        ) {
            GoToButtonInfo(stringProvider.getString(R.string.video_info_go_to_series), seriesScreenUrl)
        } else {
            null
        }
    }
}
