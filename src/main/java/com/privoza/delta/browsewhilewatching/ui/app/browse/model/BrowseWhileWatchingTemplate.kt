package com.privoza.delta.browsewhilewatching.ui.app.browse.model

/**
 * The browse list of one kind of playback, as configured: its playlists in the order shown,
 * whether thumbnails carry network logos, how long the end card counts down and how early a
 * movie's up-next shows.
 */
data class BrowseWhileWatchingTemplate(
    val templateType: BrowseTemplateType,
    val uiPlaylists: Set<BrowseUiPlaylist>,
    val showNetworkLogoInThumbnail: Boolean,
    val countDownTimerForEndCardInSeconds: Long,
    val upNextDurationMovieInSeconds: Long
)

/**
 * A playlist of the browse list: the title shown for it, and the configured name it is fetched by.
 */
data class BrowseUiPlaylist(val displayName: String, val name: String)
