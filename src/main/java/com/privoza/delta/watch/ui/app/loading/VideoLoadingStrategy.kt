package com.privoza.delta.watch.ui.app.loading

/**
 * How a video to play is found when the screen knows only what it belongs to.
 */
sealed class VideoLoadingStrategy

/** The series' first (oldest) episode, by the series' show code. */
data class LoadFirstEpisodeOfSeries(val showCode: String?) : VideoLoadingStrategy()
