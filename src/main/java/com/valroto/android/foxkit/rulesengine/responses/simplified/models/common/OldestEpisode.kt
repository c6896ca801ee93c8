/*
 * Describes an episode's player URL, season and episode numbers and display flag, mapped from JSON
 * by Gson; it is empty only when every field is null.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class OldestEpisode(
    @SerializedName("playerScreenUrl") val playerScreenUrl: String? = null,
    @SerializedName("displaySeasonAndEpisodeCounts") val displaySeasonAndEpisodeCounts: Boolean? = null,
    @SerializedName("episodeNumber") val episodeNumber: Int? = null,
    @SerializedName("fullEpisodeCount") val fullEpisodeCount: Int? = null,
    @SerializedName("seasonNumber") val seasonNumber: Int? = null
) : EmptyStateInfo {

    /**
     * A zero number or a false flag is still non-null, so either one makes this false.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = OldestEpisode()
    }
}
