package com.privoza.delta.epg.listingsfeed

import com.privoza.delta.modeladaptation.epg.model.EpgGridVideoItem
import io.reactivex.Observable

/** The live schedule's programmes, per channel, as the listings feed shows them. */
interface EgpGridVideoItemProvider {
    /**
     * Each channel (by call sign, in the schedule's order) with its programmes by start time;
     * [isMvpdAuthenticated] says whether the viewer is signed in with a TV provider.
     */
    fun epgGridVideoItems(isMvpdAuthenticated: Boolean): Observable<Map<ChannelName, List<EpgGridVideoItem>>>
}
