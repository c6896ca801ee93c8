package com.privoza.delta.googlechannel

import android.net.Uri

/**
 * A program of the home screen's "watch next" row: an item the user has begun, with how far
 * they got ([bookMarkTime], seconds) of its [duration] (seconds).
 */
data class WatchNextMetadata(
    val type: Int,
    val id: String,
    val bookMarkTime: Long,
    val duration: Double,
    val title: String,
    val description: String,
    var episodeMetadata: EpisodeMetadata? = null,
    private val image: String,
    val date: String
) {
    val posterImage: Uri
        get() = Uri.parse(image)
}
