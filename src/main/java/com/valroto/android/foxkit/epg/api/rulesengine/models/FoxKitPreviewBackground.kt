/*
 * Holds optional preview image and video strings.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.models

import com.valroto.android.foxkit.core.response.EmptyStateInfo

data class FoxKitPreviewBackground(
    val image: String? = null,
    val video: String? = null,
) : EmptyStateInfo {

    /**
     * True only when both are null, matching the all-null EMPTY.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY: FoxKitPreviewBackground = FoxKitPreviewBackground()
    }
}
