/*
 * Turns a special episode from the player screen into a BrowseVideoItem. Bookmark progress is
 * looked up by uID, and the network logo is kept only when logos on thumbnails are enabled.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.commonuilib.extension.getBookmarkSeconds
import com.privoza.delta.commonuilib.extension.getCurrentPercentWatched
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem

internal class BrowseSpecialEpisodeAdapter(
        private val stringProvider: StringProvider,
        private val videoBookmarkManager: VideoBookmarkManager) {

    fun adapt(item: PlayerScreenVideoItem, playabilityState: PlayabilityState, enableLogosOnThumbnails: Boolean): BrowseItem {
        // A null uID is looked up as an empty string, while the uid field below keeps the raw
        // nullable value.
        val bookmark = videoBookmarkManager.getBookmark(item.uID.orEmpty())
        val currentPercentWatched = item.getCurrentPercentWatched(bookmark)
        val bookmarkSeconds = item.getBookmarkSeconds(bookmark)
        val networkLogo = if (enableLogosOnThumbnails) item.networkLogo else null
        // Unlike the series adapter, the image comes from getImageUrl rather than rawThumbnail,
        // the title is the item name with no subtitle, and the item is tagged as a Special.
        return BrowseVideoItem(
                id = item.id,
                imageUrl = item.getImageUrl().orEmpty(),
                playabilityState = playabilityState,
                badge = item.getBadge(stringProvider),
                networkLogoUrl = networkLogo,
                percentWatched = currentPercentWatched,
                bookmarkSeconds = bookmarkSeconds,
                title = item.name.orEmpty(),
                collectionItemType = CollectionItemType.Special(),
                uid = item.uID)

    }

}
