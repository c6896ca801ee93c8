package com.privoza.delta.home.previews

/** A message the previews screen shows for [duration] milliseconds, with a call to action that dismisses it. */
data class ToastViewModel(
    val message: String,
    val ctaText: String,
    val duration: Int
)
