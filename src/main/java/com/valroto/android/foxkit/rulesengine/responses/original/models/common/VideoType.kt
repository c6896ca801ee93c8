/*
 * Holds the video Urls that Gson maps from the "default", "portrait", "portraitHandset" and
 * "portraitTablet" keys, and reports itself empty when it equals the all-null EMPTY instance.
 */
package com.valroto.android.foxkit.rulesengine.responses.original.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Overloaded JSON key for type of video
 *
 */
data class VideoType(
    @SerializedName("default") val default: Url? = null,
    @SerializedName("portrait") val portrait: Url? = null,
    @SerializedName("portraitHandset") val portraitHandset: Url? = null,
    @SerializedName("portraitTablet") val portraitTablet: Url? = null
) : EmptyStateInfo {

    companion object {
        val EMPTY = VideoType()
    }

    /**
     * Data-class equality compares all four fields, so a single non-null Url makes this false.
     */
    override fun isEmpty() = this == EMPTY
}
