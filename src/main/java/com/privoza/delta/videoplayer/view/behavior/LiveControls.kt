package com.privoza.delta.videoplayer.view.behavior

/**
 * Which live controls a stream supports: go to live and restart need both the program's start
 * (PSU) and the live point (LPSU); the cast text offers to watch the stream on a cast screen.
 */
data class LiveControls(
    val hasPSU: Boolean,
    val hasLPSU: Boolean,
    val hasCastStreamText: Boolean
)
