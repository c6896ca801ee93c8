package com.valroto.android.foxkit.epg.api.rulesengine.models

import com.valroto.android.foxkit.core.response.EmptyStateInfo

class FoxKitCta(
    val example: String? = null,
    val type: Int? = null,
    val url: String? = null,
    val userCanPlayVideo: Boolean? = null
) : EmptyStateInfo {

    /**
     * Not a data class: == compares references, so only EMPTY itself reports empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = FoxKitCta()
    }
}
