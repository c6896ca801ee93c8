package com.privoza.delta.videoplayer.playback.preplay.repository

/**
 * The current estimate of the network's bitrate, in bits per second.
 */
interface BitrateEstimateRepository {
    val bitrateEstimate: Long
}
