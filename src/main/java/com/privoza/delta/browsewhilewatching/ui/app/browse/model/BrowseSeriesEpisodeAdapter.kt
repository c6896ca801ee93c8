/*
 * Turns a series episode from the player screen into a BrowseVideoItem for the browse list. adapt
 * reads the saved bookmark by uID, derives watched percent and resume seconds from it, picks the
 * title pair and drops the network logo unless logos are enabled. getTitlesContent uses hasSubText
 * to choose between an episode line with the series name beneath it and the series name alone.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import com.privoza.delta.browsewhilewatching.R
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.commonuilib.extension.getBookmarkSeconds
import com.privoza.delta.commonuilib.extension.getCurrentPercentWatched
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem

internal class BrowseSeriesEpisodeAdapter(
        private val stringProvider: StringProvider,
        private val videoBookmarkManager: VideoBookmarkManager) {

    fun adapt(item: PlayerScreenVideoItem, playabilityState: PlayabilityState, enableLogosOnThumbnails: Boolean): BrowseItem {
        // A null uID is looked up as an empty string, while the uid field below keeps the raw
        // nullable value.
        val bookmark = videoBookmarkManager.getBookmark(item.uID.orEmpty())
        val currentPercentWatched = item.getCurrentPercentWatched(bookmark)
        val bookmarkSeconds = item.getBookmarkSeconds(bookmark)
        val (titleText, subTitleText) = getTitlesContent(item)
        val networkLogo = if (enableLogosOnThumbnails) item.networkLogo else null
        return BrowseVideoItem(
                id = item.id,
                imageUrl = item.rawThumbnail.orEmpty(),
                playabilityState = playabilityState,
                badge = item.getBadge(stringProvider),
                networkLogoUrl = networkLogo,
                percentWatched = currentPercentWatched,
                bookmarkSeconds = bookmarkSeconds,
                title = titleText,
                subTitle = subTitleText,
                collectionItemType = CollectionItemType.Episode(),
                uid = item.uID)
    }

    /**
     * With sub text the title is the episode line and the subtitle the series name; otherwise the
     * series name is the title and the subtitle is null, with a null series name giving an empty
     * title.
     */
    private fun getTitlesContent(item: PlayerScreenVideoItem): Pair<String, String?> = when {
        item.hasSubText() -> item.formatEpisodeContent() to item.seriesName
        else -> item.seriesName.orEmpty() to null
    }

    private fun PlayerScreenVideoItem.hasSubText(): Boolean {
        val season = seasonNumber
        val episode = episodeNumber
        // All four checks must pass; season 2 with episode 0 fails, so the card shows only the
        // series name.
        return isSeriesTypeSeries() && !name.isNullOrEmpty() && season > 0 && episode > 0
    }

    /**
     * When season and episode metadata is hidden, only the episode name is shown, so season 3
     * episode 5 loses its numbers.
     */
    private fun PlayerScreenVideoItem.formatEpisodeContent(): String = if (showSeasonEpisodeMetaData) {
        stringProvider.getString(R.string.player_playlist_item_episode_text_fmt, seasonNumber, episodeNumber, name.orEmpty())
    } else {
        name.orEmpty()
    }

}
