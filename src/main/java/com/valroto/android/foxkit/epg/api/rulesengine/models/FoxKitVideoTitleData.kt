/*
 * Optional episode, season and title metadata that reports emptiness through EmptyStateInfo.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.models

import com.valroto.android.foxkit.core.response.EmptyStateInfo

data class FoxKitVideoTitleData(
    val totalEpisodes: Int? = null,
    val episodeNumber: Int? = null,
    val seasonNumber: Int? = null,
    val title: String? = null

) : EmptyStateInfo {
    companion object {
        val EMPTY = FoxKitVideoTitleData()
    }

    override fun isEmpty(): Boolean {
        // Data-class equality compares all four fields, so empty means every field is null.
        return this == EMPTY
    }
}
