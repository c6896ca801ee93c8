/*
 * Builds EPG grid models from network data: one adapt turns a VideoItem into an EpgGridVideoItem,
 * and the other wraps such an item in a Listing with its column span. Both Listing builders read
 * the channel id and stale flag from the mutable panel, so it must be set to the row's panel
 * first.
 */
package com.privoza.delta.modeladaptation.epg.adapter

import com.privoza.delta.modeladaptation.epg.model.EpgGridVideoItem
import com.privoza.delta.modeladaptation.epg.model.Listing
import com.privoza.delta.modeladaptation.videoauthorization.VideoItemAuthorizationMetadata
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.VideoItem
import java.util.Date
import javax.inject.Inject

class EpgGridVideoItemAdapter @Inject constructor() {

    /**
     * Starts as an empty panel; each Listing copies its id (an empty string when null) and its
     * stale flag.
     */
    var panel: ScreenPanel = ScreenPanel.empty()

    fun adapt(item: EpgGridVideoItem, itemSpan: Int): Listing {

        return Listing(item.refId, item, itemSpan, panel.id.orEmpty(), panel.isStale)
    }

    fun adapt(item: VideoItem, isMvpdAuthenticated: Boolean): EpgGridVideoItem {
        // Live items take the live entitlement check for authorization, others the general one; a
        // null show code becomes an empty string.
        return EpgGridVideoItem(
            item.refId,
            item.seriesName,
            item.name,
            item.secondaryTitle,
            item.getBadgeText(),
            item.videoType,
            item.startDate,
            item.endDate,
            item.originalAirDate,

            item.network,
            item.networkLogo,
            item.sportTag,
            item.getActorsList(),
            item.description,

            item.livePlayerScreenUrl,
            item.playerScreenUrl,
            item.seriesScreenUrl,
            item.timeShiftedLiveRestart,

            item.isUserAuthEntitledLive(),
            item.isUserAuthEntitled(),
            isMvpdAuthenticated,

            item.customVideoFields.countDownTimerInSeconds.toLong(),

            item.callSign,
            item.getDisplaySubtext(),
            item.getMetadata().toString(),
            item.getRating(),
            item.isAudioOnly,
            VideoItemAuthorizationMetadata(
                item.isUnauthorizedError,
                item.isRestrictedContent(),
                if (item.isLive()) item.isUserAuthEntitledLive() else item.isUserAuthEntitled()
            ),
            item.id,
            item.rawThumbnail,
            item.showCode ?: "",
            item.freewheelSiteSection
        )
    }

    fun adaptAsEmptyListing(programStartTime: Date, itemSpan: Int) = Listing(getEmptyListingId(panel.callSign, programStartTime), span = itemSpan, channelId = panel.id.orEmpty(), isStale = panel.isStale)

    /**
     * A call sign such as WXYZ gives empty_WXYZ_ plus the Date's toString text; a null call sign
     * leaves that part empty, so the same panel and start time always yield the same id.
     */
    private fun getEmptyListingId(callSign: String?, startTime: Date) = String.format("empty_%s_%s", callSign ?: "", startTime)
}
