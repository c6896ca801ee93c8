/*
 * Turns ExoPlayer analytics callbacks into a single playback-state metric for Conviva. The last
 * derived state is kept in _playerState. Each playback-state change, isPlaying change and player
 * error recomputes or overwrites it. It then reports the state under "Conviva.playback_state"
 * through reportPlaybackMetric. The player's current state is reported as soon as the object is
 * built, before any callback arrives.
 */
package com.valroto.android.video.player.listener.conviva

import android.util.Log
import com.conviva.sdk.ConvivaVideoAnalytics
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime

class FoxConvivaExoPlayerListener(
    private val exoPlayer: ExoPlayer,
    private val convivaClient: ConvivaVideoAnalytics
) : AnalyticsListener {

    /**
     * Starts as UNKNOWN but is replaced and reported during init.
     */
    private var _playerState: PlayerState = PlayerState.UNKNOWN

    init {
        updatePlayerStateAndNotifyAnalytics(exoPlayer.playbackState)
    }

    /**
     * Called when the playback state changes.
     */
    override fun onPlaybackStateChanged(eventTime: EventTime, state: Int) {
        updatePlayerStateAndNotifyAnalytics(state)
    }

    /**
     * Called when the value returned from [Player.isPlaying] changes.
     */
    override fun onIsPlayingChanged(eventTime: EventTime, isPlaying: Boolean) {
        // This callback carries only the isPlaying flag, so the player's current playback state is
        // re-read. That way a READY player switching between PLAYING and BUFFERING is caught.
        updatePlayerStateAndNotifyAnalytics(exoPlayer.playbackState)
    }

    /**
     * Called when playback fails.
     */
    override fun onPlayerError(eventTime: EventTime, error: ExoPlaybackException) {
        // An error is reported as STOPPED whatever the playback state was.
        _playerState = PlayerState.STOPPED
        notifyAnalytics(PlayerState.EVENT_TYPE)
    }

    /**
     * Updates the player state according to the current player activity.
     */
    private fun updatePlayerState(state: Int) {
        _playerState = when (state) {
            Player.STATE_ENDED -> PlayerState.STOPPED
            // READY with playWhenReady but not playing is reported as BUFFERING, and READY without
            // playWhenReady as PAUSED. STATE_IDLE and any other value give UNKNOWN.
            Player.STATE_READY -> if (exoPlayer.playWhenReady) {
                if (exoPlayer.isPlaying) {
                    PlayerState.PLAYING
                } else {
                    PlayerState.BUFFERING
                }
            } else {
                PlayerState.PAUSED
            }
            Player.STATE_BUFFERING -> PlayerState.BUFFERING
            else -> PlayerState.UNKNOWN
        }
    }

    private fun updatePlayerStateAndNotifyAnalytics(state: Int) {
        updatePlayerState(state)
        // The state is reported on every call, even when it has not changed since the last report.
        notifyAnalytics(PlayerState.EVENT_TYPE)

        Log.d("DEBUG_MPF_ANDROID", "PlayerState: ${_playerState}")
    }


    /**
     * Reports a playback metric to Conviva's video analytics library.
     */
    private fun notifyAnalytics(
        eventType: String,
    ) {
        convivaClient.reportPlaybackMetric(eventType, _playerState)
    }

    enum class PlayerState {
        STOPPED, PLAYING, BUFFERING, PAUSED, UNKNOWN;

        companion object {
            const val EVENT_TYPE = "Conviva.playback_state"
        }
    }
}
