/*
 * Implements DeltaPlayer as a singleton that does nothing, for code that needs a player reference
 * when no playback should run. Every command method returns Unit without touching any state. The
 * concurrency config, the playback type and the cast bundle are always null, so callers must
 * handle null rather than expect player data.
 */
package com.privoza.delta.videoplayer

import android.os.Bundle

import com.privoza.delta.authentication.concurrency.ConcurrencyConfig
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

object DisabledDeltaPlayer : DeltaPlayer {
    override val concurrencyConfig: ConcurrencyConfig? = null
    override val playbackType: PlaybackTypeWithData? = null
    override fun postPauseMainHandler() = Unit
    override fun contractVideoLayout() : Unit = Unit
    override fun expandVideoLayout() = Unit
    override fun updatePlayerSettings(playerSettings: PlayerSettings) = Unit
    override fun observePreviewPassCountDownTimes() = Unit
    override fun playEndCard(video: PlayerScreenVideoItem?, playback: PlaybackTypeWithData) = Unit
    override fun tearDownToRestartPlayer() = Unit
    override fun handleEndCardPlay(userPressed: Boolean) = Unit
    override fun setIsEndcard(isEndcard: Boolean) = Unit
    override fun finish() = Unit
    /**
     * Returning null tells callers there is no current video to hand over for casting.
     */
    override fun prepareToCastCurrentVideo(): Bundle? = null
    override fun setFullScreenState(fullScreenState: Boolean) = Unit
    override fun onACMConflictOccurred() = Unit
    override fun handleInternetInterruption() = Unit
    override fun switchAudioVideoMode(isAudioMode: Boolean, userTriggered: Boolean, shouldShowAudioOnlyTooltip: Boolean) = Unit
}
