package com.privoza.delta.watch.ui.app.mpf

import com.privoza.delta.common.model.Status
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowseRendering
import com.valroto.android.video.player.args.PlayerEvent

/**
 * The event's position in the content, in milliseconds: the content position when the player
 * reports one (ads left out), else the player's position.
 */
fun getContentPosition(event: PlayerEvent): Long = event.contentPosition ?: event.position

/**
 * The video that plays after the current one: the first up-next member of the browse list that
 * is neither restricted nor locked for the viewer. None while browse is loading, failed or off.
 */
fun getNextPlayableVideo(browse: Status<MpfBrowseRendering>): VideoItem? =
    ((browse as? Status.Success)?.model as? MpfBrowseRendering.Enabled)
        ?.upNext?.members
        ?.firstOrNull { it.isPlayable() }

private fun PlayerScreenVideoItem.isPlayable(): Boolean = !isRestrictedContent() && isUserAuthReallyEntitled()
