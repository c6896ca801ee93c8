/*
 * Describes a call-to-action whose mutable fields can be set after construction, and compares
 * against the all-null default to decide emptiness.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.rulesengine.download.enums.CtaType

data class Cta(
    var example: String? = null,
    var type: CtaType? = null,
    var url: String? = null,
    var userCanPlayVideo: Boolean? = null,
): EmptyStateInfo {
    companion object {
        val EMPTY = Cta()
    }

    /**
     * A userCanPlayVideo of false is non-null, so it alone makes this false.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
