/*
 * Holds optional episode total, episode number, season number and title for a video.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo

data class VideoTitleData(
    var totalEpisodes: Int? = null,
    var episodeNumber: Int? = null,
    var seasonNumber: Int? = null,
    var title: String? = null
) : EmptyStateInfo {

    override fun isEmpty(): Boolean {
        // True only when all four fields are null, since data-class equality compares every
        // property.
        return this == EMPTY
    }

    companion object {

        val EMPTY: VideoTitleData = VideoTitleData(null, null, null, null)
    }
}
