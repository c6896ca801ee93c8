/*
 * Pairs optional image and video strings; isEmpty compares field by field with the all-null EMPTY
 * instance, so setting either one makes it non-empty.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo

data class PreviewBackground(
    var image: String? = null,
    var video: String? = null
) : EmptyStateInfo {

    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = PreviewBackground()
    }
}
