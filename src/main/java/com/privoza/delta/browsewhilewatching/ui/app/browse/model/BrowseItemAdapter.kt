/*
 * Converts an up-next panel into a list of browse items. Each panel member is classified by
 * CollectionItemType and routed to the adapter for its type: episode, movie, special, clip or
 * live. All five adapters are built once in the constructor and share the injected string provider
 * and bookmark manager. A playability state is computed for every member before routing, and live
 * members get a second state from their live entitlement and URL.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel

class BrowseItemAdapter(
    dateFormatter: DateFormatter,
    private val stringProvider: StringProvider,
    private val playabilityStateSelector: PlayabilityStateSelector,
    private val videoBookmarkManager: VideoBookmarkManager,
) {
    private val seriesEpisodeAdapter = BrowseSeriesEpisodeAdapter(stringProvider, videoBookmarkManager)
    private val browseMovieAdapter = BrowseMovieAdapter(stringProvider, videoBookmarkManager)
    private val specialEpisodeAdapter = BrowseSpecialEpisodeAdapter(stringProvider, videoBookmarkManager)
    private val clipAdapter = BrowseClipAdapter(dateFormatter)
    private val liveNowAdapter = BrowseLiveVideoAdapter(stringProvider)

    /**
     * A null panel or a null members list yields an empty list. Members that the private adapt
     * maps to null are skipped, so the output keeps panel order minus those members.
     */
    fun adapt(upNextPanel: UpNextPanel?, enableLogosOnThumbnails: Boolean): List<BrowseItem> =
        mutableListOf<BrowseItem>().apply {
            upNextPanel?.members?.forEach { item ->
                adapt(item, enableLogosOnThumbnails)?.let {
                    add(it)
                }
            }
        }

    @Suppress("ComplexMethod")
    private fun adapt(item: PlayerScreenVideoItem, enableLogosOnThumbnails: Boolean): BrowseItem? {
        // Computed from the on-demand entitlement and player URL for every member; the Live branch
        // ignores it and computes its own.
        val playabilityState = playabilityStateSelector.selectCollectionItemPlayabilityState(
            isUserAuthEntitled = item.isUserAuthEntitled(),
            playerUrl = item.playerScreenUrl
        )
        // Any type without a branch returns null, and the public adapt drops that member.
        return when (CollectionItemType.getCollectionItemType(item)) {
            is CollectionItemType.Episode -> seriesEpisodeAdapter.adapt(item, playabilityState, enableLogosOnThumbnails)
            is CollectionItemType.Movie -> browseMovieAdapter.adapt(item, playabilityState, enableLogosOnThumbnails)
            is CollectionItemType.Special -> specialEpisodeAdapter.adapt(item, playabilityState, enableLogosOnThumbnails)
            is CollectionItemType.Clip -> clipAdapter.adapt(item, playabilityState, enableLogosOnThumbnails)
            is CollectionItemType.Live -> {
                // A live tile's playability follows isUserAuthEntitledLive and
                // livePlayerScreenUrl, not the on-demand entitlement and URL used above.
                val liveItemPlayabilityState = playabilityStateSelector.selectCollectionItemPlayabilityState(
                    isUserAuthEntitled = item.isUserAuthEntitledLive(),
                    playerUrl = item.livePlayerScreenUrl
                )
                liveNowAdapter.adapt(item, liveItemPlayabilityState, enableLogosOnThumbnails)
            }
            else -> null
        }
    }
}
