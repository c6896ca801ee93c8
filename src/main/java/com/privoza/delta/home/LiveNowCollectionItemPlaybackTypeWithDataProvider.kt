/*
 * Builds the playback request afresh from the wrapped live item at each read of
 * playbackTypeWithData: first the live-edge form, picked by whether a restart is possible, then an
 * optional sign-in wrapper around it.
 */
package com.privoza.delta.home

import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 * The live edge of a live item, with restart rights when the item offers a restart; a locked
 * item asks for sign-in first.
 */
class LiveNowCollectionItemPlaybackTypeWithDataProvider(private val item: LiveNowCollectionItem) : PlaybackTypeWithDataProvider {

    override val playbackTypeWithData: PlaybackTypeWithData
        get() {
            // With restart possible, the request also carries the restart screen URL and whether
            // that stream is time-shifted; the network, the id and the freewheel site section are
            // the same in both branches.
            val liveEdge = if (item.isLiveRestartPossible) {
                PlaybackTypeWithData.LiveEdge.LiveEdgeWithRestartRights(
                    item.restartPlayerScreenUrl, item.restartIsTimeShiftedLiveStream, item.livePlayerScreenUrl,
                    item.audioOnly, network = item.network, videoId = item.id,
                    freewheelSiteSection = item.videoItem.freewheelSiteSection
                )
            } else {
                PlaybackTypeWithData.LiveEdge.LiveEdgeWithNoRestartRights(
                    item.livePlayerScreenUrl, item.audioOnly, network = item.network, videoId = item.id,
                    freewheelSiteSection = item.videoItem.freewheelSiteSection
                )
            }
            // Only a Locked item gets the AuthPrompt, which carries the live edge built above;
            // every other playability state returns that live edge as it is.
            return if (item.playabilityState is PlayabilityState.Locked) PlaybackTypeWithData.AuthPrompt(liveEdge) else liveEdge
        }
}
