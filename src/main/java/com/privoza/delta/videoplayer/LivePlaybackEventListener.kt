package com.privoza.delta.videoplayer

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlayerMessage
import com.google.android.exoplayer2.Timeline

import java.util.concurrent.ConcurrentHashMap

class LivePlaybackEventListener(private val player: ExoPlayer,
                                private val pingRepository: PingRepository
) : Player.EventListener {

    private val pingMessages = ConcurrentHashMap<Long, PlayerMessage>()

    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
        // Pings are scheduled only on playlist changes (a prepared or reset source) with at least
        // one window. Other reasons return early.
        if (timeline.windowCount < 1 || reason != Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) {
            return
        }

        val window = timeline.getWindow(timeline.windowCount - 1, Timeline.Window())

        (0..window.durationMs step 1000).forEach { ping ->
            val message = createPlayerMessage(ping)
            // One ping per second of the last window. For example, a 5500 ms window gives
            // positions 0, 1000, …, 5000 (six messages). The map keeps the latest message per
            // position and cancels the one it replaces, so each position pings once.
            pingMessages.put(ping, message)?.cancel()
            message.send()
        }
    }

    private fun createPlayerMessage(position: Long): PlayerMessage {
        return player.createMessage(::createPlayerMessageTarget)
                .setPayload(position)
                .setType(0)
                .setDeleteAfterDelivery(true)
                .setPosition(position)
    }

    /**
     * The ping is checked with the current position in seconds. Then the stored message for the
     * payload position is dropped.
     */
    private fun createPlayerMessageTarget(messageType: Int, payload: Any?) {
        val pingPosition = payload as? Long
        pingRepository.checkPing(getCurrentPosition())
        pingMessages.remove(pingPosition!!)
    }

    /**
     * The period's offset in the window is subtracted before dividing by 1000. For example, 12500
     * ms with offset 0 gives 12.
     */
    private fun getCurrentPosition(): Long {
        val position = player.currentPosition
        val timeline = player.currentTimeline
        val pingPosition = position
        return if (!timeline.isEmpty) {
            pingPosition - timeline.getPeriod(player.currentPeriodIndex, Timeline.Period()).positionInWindowMs
        } else {
            pingPosition
        } / 1000
    }

}
