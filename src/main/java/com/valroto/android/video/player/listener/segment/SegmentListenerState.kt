package com.valroto.android.video.player.listener.segment

/**
 *  [SegmentListenerState] provides additional context to a [VideoEvent] like autoplay/restart
 */
interface SegmentListenerState {
    /**
     * Each flag is nullable, so an implementation may leave it unset.
     */
    val isRestart: Boolean?
    val isResume: Boolean?
    val isContinuous: Boolean?
    val isAutoplay: Boolean?
}
