package com.privoza.delta.modeladaptation.epg.model

/**
 * Where a guide listing stands for live playback: about to start, on air now, or not playable live.
 */
enum class LivePlayability {
    FutureLive,
    CurrentlyLive,
    NotLivePlayable
}
