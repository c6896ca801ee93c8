/*
 * Holds optional image strings and reports emptiness to EmptyStateInfo by comparing with an
 * all-null shared instance.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.models

import com.valroto.android.foxkit.core.response.EmptyStateInfo

data class FoxKitImages(
    val centerAlignedBackground: String? = null,
    val centerAlignedShowLogo: String? = null,
    val episodeThumb: String? = null,
    val listThumb: String? = null,
    val portraitThumb: String? = null,
    val rightAlignedBackground: String? = null,
    val showLogo: String? = null
) : EmptyStateInfo {

    /**
     * Data-class equality checks all seven fields, so any non-null one makes this false.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY: FoxKitImages = FoxKitImages()
    }
}
