package com.privoza.delta.analytics.reporter.navigation

import com.privoza.delta.analytics.model.PageActionType

/**
 * A playlist item the user picked: which collection and video, where they sit on the page, how it
 * was picked, and the recommendation that placed it.
 */
data class PlaylistItemSelectedData(
    val type: PageActionType,
    val collectionName: String? = null,
    val seriesName: String? = null,
    val videoName: String? = null,
    val siteSection: Location = Location.HOME,
    val clickDestination: UIElementUsed = UIElementUsed.THUMBNAIL,
    val collectionPosition: Int = 0,
    val videoPosition: Int = 0,
    val numberOfVideos: Int = 0,
    val numberOfCollections: Int = 0,
    val collection_id: String? = null,
    val video_id: String? = null,
    val pageRecsSourceId: String? = null,
    val pageRecsConfigurationId: String? = null,
    val pageRecsResultSetId: String? = null,
    val pageRecsCollectionName: Boolean = false
) {
    enum class Location(val label: String) {
        HOME("home"),
        DETAIL("detail"),
        SEARCH("search")
    }

    enum class UIElementUsed(val label: String) {
        THUMBNAIL("thumbnail"),
        TITLE("title"),
        BUTTON("button")
    }
}
