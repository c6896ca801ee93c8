package com.privoza.delta.analytics.reporter.video

/**
 * Frames the player dropped over [elapsedMs] of playback.
 */
data class DroppedFrameData(val droppedFrames: Int, val elapsedMs: Long)
