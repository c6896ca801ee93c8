package com.privoza.delta.videoplayer

import android.os.Bundle
import androidx.lifecycle.LifecycleObserver

import com.privoza.delta.authentication.concurrency.ConcurrencyConfig
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 * The player that a screen (the live guide, the watch screen) drives: it is handed the settings of
 * the video to play and told how to lay itself out. MpfPlayer plays; DisabledDeltaPlayer does
 * nothing.
 */
interface DeltaPlayer : LifecycleObserver {
    val concurrencyConfig: ConcurrencyConfig?
    val playbackType: PlaybackTypeWithData?
    fun postPauseMainHandler()
    fun contractVideoLayout()
    fun expandVideoLayout()
    fun updatePlayerSettings(playerSettings: PlayerSettings)
    fun observePreviewPassCountDownTimes()
    fun playEndCard(video: PlayerScreenVideoItem?, playback: PlaybackTypeWithData)
    fun tearDownToRestartPlayer()
    fun handleEndCardPlay(userPressed: Boolean)
    fun setIsEndcard(isEndcard: Boolean)
    fun finish()

    /** The Bundle that hands the current video on to a cast session, or null when there is none. */
    fun prepareToCastCurrentVideo(): Bundle?
    fun setFullScreenState(fullScreenState: Boolean)
    fun onACMConflictOccurred()
    fun handleInternetInterruption()
    fun switchAudioVideoMode(isAudioMode: Boolean, userTriggered: Boolean, shouldShowAudioOnlyTooltip: Boolean)
}
