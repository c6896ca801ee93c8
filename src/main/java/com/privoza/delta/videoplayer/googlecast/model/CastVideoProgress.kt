package com.privoza.delta.videoplayer.googlecast.model

/**
 * How far the video playing on the cast screen has got.
 */
data class CastVideoProgress(val progressMs: Long, val durationMs: Long) {
    val progressSeconds: Long
        get() = progressMs / 1000
}
