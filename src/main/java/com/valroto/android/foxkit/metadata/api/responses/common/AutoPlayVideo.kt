/*
 * Gson-mapped pair of optional default and portrait Url values; isEmpty reports true only when
 * both are null, matching the all-default EMPTY instance.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class AutoPlayVideo(
    @SerializedName("default") val default: Url? = null,
    @SerializedName("portrait") val portrait: Url? = null
) : EmptyStateInfo {
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = AutoPlayVideo()
    }
}
