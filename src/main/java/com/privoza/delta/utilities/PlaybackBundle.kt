package com.privoza.delta.utilities

import android.os.Bundle
import androidx.core.os.bundleOf
import com.privoza.delta.network.model.shared.item.VideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 * The playback bundle a player screen (the live guide) is handed for this item, in the keys the
 * guide's own items use: the playback (the one asked for, else the item's live edge or on-demand
 * watch), the channel, and what the item says about the viewer's rights to it.
 */
fun VideoItem.createPlaybackBundle(playbackType: PlaybackTypeWithData?): Bundle {
    val isLive = isLive()
    val playback = playbackType ?: if (isLive) {
        PlaybackTypeWithData.LiveEdge.LiveEdgeWithNoRestartRights(livePlayerScreenUrl, false, network, id, null)
    } else {
        PlaybackTypeWithData.OnDemand.OnDemandWatch(playerScreenUrl, false, network, id, null)
    }
    return bundleOf(
        "EXTRA_PLAYBACK_TYPE_WITH_DATA" to playback,
        "call_sign" to callSign,
        "is_user_entitled" to if (isLive) isUserAuthEntitledLive() else isUserAuthEntitled(),
        "is_restricted_content" to isRestrictedContent(),
        "has_authorization_error" to false
    )
}
