/*
 * Builds the browse tile for a live item from the shared image, title and logo fields plus a fixed
 * live badge.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import com.privoza.delta.browsewhilewatching.R
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem

internal class BrowseLiveVideoAdapter(
    private val stringProvider: StringProvider
) {

    fun adapt(
        item: PlayerScreenVideoItem,
        playabilityState: PlayabilityState,
        enableLogosOnThumbnails: Boolean
    ): BrowseItem = with(item) {
        BrowseVideoItem(
            id = id,
            imageUrl = getImageUrl() ?: "",
            playabilityState = playabilityState,
            networkLogoUrl = networkLogo.takeIf { enableLogosOnThumbnails },
            title = name ?: "",
            badge = BrowseVideoItem.Badge(
                label = stringProvider.getString(R.string.badge_liveText),
                background = R.drawable.bg_browse_live_badge
            ),
            collectionItemType = CollectionItemType.Live(),
            uid = uID
        )
    }
}
