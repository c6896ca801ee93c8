package com.valroto.android.foxkit.epg.api.rulesengine.models

import com.valroto.android.foxkit.core.response.EmptyStateInfo

class FoxKitCta(
    val example: String? = null,
    val type: Int? = null,
    val url: String? = null,
    val userCanPlayVideo: Boolean? = null
) : EmptyStateInfo {

    /**
     * Not a data class: emptiness is decided by all fields being null, as in EMPTY.
     */
    override fun isEmpty(): Boolean {
        return example == null && type == null && url == null && userCanPlayVideo == null
    }

    companion object {
        val EMPTY = FoxKitCta()
    }
}
