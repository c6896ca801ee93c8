package com.privoza.delta.home.showcase.experiment.entities

/**
 * What is left of an on-demand video, and how much of it is watched.
 */
data class TimeLeftVodData(val timeLeftInSeconds: Long, val progressPercent: Int)
