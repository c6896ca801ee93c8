/*
 * Holds an optional type plus first, next and last strings, with a check for emptiness.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo

data class View(
        var type: String? = null,
        var first: String? = null,
        var next: String? = null,
        var last: String? = null
) : EmptyStateInfo {

    override fun isEmpty(): Boolean {
        // Data-class equals makes this true only when type, first, next and last are all null.
        return this == EMPTY
    }

    companion object {

        val EMPTY: View = View(null, null, null, null)
    }
}
