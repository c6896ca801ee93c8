package com.privoza.delta.videoplayer

/**
 * Checks in with the live stream's session service as playback passes each second of the stream.
 */
interface PingRepository {
    /**
     * [positionSeconds] is the playback position within the live window, in seconds.
     */
    fun checkPing(positionSeconds: Long)
}
