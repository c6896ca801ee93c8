/*
 * Groups up to three still-image Urls decoded by Gson from their JSON keys, each null when absent.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class AutoPlayStill(
    @SerializedName("default")
    val default: Url? = null,

    @SerializedName("portraitHandset")
    val portraitHandset: Url? = null,

    @SerializedName("portraitTablet")
    val portraitTablet: Url? = null
) : EmptyStateInfo {

    /**
     * True only when all three Urls are null, via data-class equality with EMPTY.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = AutoPlayStill()
    }
}
