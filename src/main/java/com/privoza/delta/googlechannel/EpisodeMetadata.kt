package com.privoza.delta.googlechannel

/** What a home-screen program adds for an episode: its own title and where it sits in the series. */
data class EpisodeMetadata(
    val title: String,
    val episodeNumber: Int,
    val seasonNumber: Int
)
