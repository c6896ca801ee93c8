/*
 * Holds a nullable list of base ids; isEmpty is true only for null, because an empty list does not
 * equal null.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.models

import com.valroto.android.foxkit.core.response.EmptyStateInfo

data class FoxKitContentSkus(
    val baseIds: List<String>? = null
) : EmptyStateInfo {

    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = FoxKitContentSkus()
    }
}
