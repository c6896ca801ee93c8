/*
 * Holds a mutable list of base ids, and is empty only while that list is null.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo

data class ContentSkus(
    var baseIds: List<String>? = null
): EmptyStateInfo {
    companion object {
        val EMPTY = ContentSkus()
    }

    /**
     * An assigned emptyList() still differs from null, so this returns false.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
