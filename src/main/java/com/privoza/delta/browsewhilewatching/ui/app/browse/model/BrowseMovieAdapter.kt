/*
 * Builds the browse tile for a movie. It adds watch-progress fields taken from the bookmark stored
 * for the item's uID, plus the shared status badge from getBadge.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.commonuilib.extension.getBookmarkSeconds
import com.privoza.delta.commonuilib.extension.getCurrentPercentWatched
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem

internal class BrowseMovieAdapter(
    private val stringProvider: StringProvider,
    private val videoBookmarkManager: VideoBookmarkManager,
) {

    fun adapt(
        item: PlayerScreenVideoItem,
        playabilityState: PlayabilityState,
        enableLogosOnThumbnails: Boolean,
    ): BrowseItem = with(item) {
        // A null uID is looked up as an empty string rather than skipped. Both percentWatched and
        // bookmarkSeconds below come from this one bookmark read.
        val bookmark = videoBookmarkManager.getBookmark(uID ?: "")
        BrowseVideoItem(
            id = id,
            imageUrl = item.getImageUrl() ?: "",
            playabilityState = playabilityState,
            badge = getBadge(stringProvider),
            networkLogoUrl = networkLogo.takeIf { enableLogosOnThumbnails },
            title = name ?: "",
            percentWatched = getCurrentPercentWatched(bookmark),
            bookmarkSeconds = getBookmarkSeconds(bookmark),
            collectionItemType = CollectionItemType.Movie(),
            uid = uID
        )
    }
}
