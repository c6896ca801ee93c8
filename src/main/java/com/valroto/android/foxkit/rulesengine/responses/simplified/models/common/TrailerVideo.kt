/*
 * Wraps one optional trailer player URL and counts as empty only while that URL is null, found by
 * equality with EMPTY.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo

data class TrailerVideo(
    var playerScreenUrl: String? = null
) : EmptyStateInfo {

    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = TrailerVideo()
    }
}
