/*
 * Turns each screen emitted by EpgFeedProvider into a map from ChannelName to that channel's
 * adapted programmes, sorted by start date. Screens that report an error are dropped, so
 * subscribers get no new map for them. Panels without a call sign are skipped. Each remaining
 * panel's VideoItem members go through EpgGridVideoItemAdapter with the caller's sign-in flag.
 */
package com.privoza.delta.epg.listingsfeed

import com.privoza.delta.epg.feedprovider.EpgFeedProvider
import com.privoza.delta.modeladaptation.epg.adapter.EpgGridVideoItemAdapter
import com.privoza.delta.modeladaptation.epg.model.EpgGridVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem
import io.reactivex.Observable
import javax.inject.Inject

/** Adapts the guide's live screen: one entry per channel panel, its video items as programmes. */
class EgpGridVideoItemProviderImpl @Inject constructor(
    private val epgFeedProvider: EpgFeedProvider,
    private val epgGridVideoItemAdapter: EpgGridVideoItemAdapter
) : EgpGridVideoItemProvider {

    /**
     * associate keeps panel order and keeps the last panel for keys that compare equal. A panel
     * with a call sign but no video items still gets an entry, with an empty list.
     */
    override fun epgGridVideoItems(isMvpdAuthenticated: Boolean): Observable<Map<ChannelName, List<EpgGridVideoItem>>> =
        epgFeedProvider.epgScreen()
            .filter { !it.hasError() }
            .map { screen ->
                screen.panels.members
                    .filter { !it.callSign.isNullOrEmpty() }
                    .associate { panel ->
                        val items = panel.items.members.filterIsInstance<VideoItem>()
                        // The display name falls back from the panel's name to the first video's
                        // network to the call sign. For example, a panel with a null name and no
                        // video items is named by its call sign.
                        val channelName = panel.name ?: items.firstOrNull()?.network ?: panel.callSign.orEmpty()
                        // orEmpty only satisfies the type here, because the filter above already
                        // dropped null or empty call signs.
                        ChannelName(panel.callSign.orEmpty(), channelName) to items
                            .map { epgGridVideoItemAdapter.adapt(it, isMvpdAuthenticated) }
                            .sortedBy { it.startDate }
                    }
            }
}
