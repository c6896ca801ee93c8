/*
 * Browse-while-watching settings: a flag string, a logo switch, playlists, templates and two
 * durations in seconds, with isOn turning the flag into a boolean.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class BrowseWhileWatchingModel(
    @SerializedName("flag") val flag: String? = null,
    @SerializedName("logosOnThumbnails") val logosOnThumbnails: Boolean? = false,
    @SerializedName("playlists") val playLists: BrowsePlayLists? = BrowsePlayLists(),
    @SerializedName("templates") val templates: BrowseTemplates? = BrowseTemplates().copy(),
    @SerializedName("endCardTimerInSeconds") val endCardTimerInSeconds: Long? = 0L,
    @SerializedName("upNextDurationMovieInSeconds") val upNextDurationMovieInSeconds: Long? = 0L
) : ConfigItem {

    /**
     * Exact, case-sensitive match against "on", so null, "ON" or any other value counts as off.
     */
    fun isOn(): Boolean {
        return flag == BROWSE_WHILE_WATCHING_ON
    }

    companion object {
        const val BROWSE_WHILE_WATCHING_ON = "on"
    }
}
