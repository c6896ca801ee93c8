/*
 * Holds the film-strip thumbnail metadata parsed from JSON with a Moshi adapter generated at build
 * time.
 */
package com.valroto.android.video.player.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilmStripResponse(
    val height: Int,
    val width: Int,
    val startTime: Int,
    val endTime: Int,
    val imageCount: Int,
    val thumbnails: List<String>
) {
    /**
     * Prints the number of thumbnails rather than the list itself, which keeps log lines short no
     * matter how many images there are.
     */
    override fun toString(): String {
        return "FilmStripResponse{" +
                "height=" + height +
                ", width=" + width +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", imageCount=" + imageCount +
                ", thumbnailCount=" + thumbnails.size +
                '}'
    }
}
