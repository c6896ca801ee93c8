/*
 * Wraps one nullable clip id; isEmpty is true only while id is null, because that matches the
 * default EMPTY.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.models

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class FoxKitCatchUpClip(
    @SerializedName("id") val id: String? = null
) : EmptyStateInfo {

    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = FoxKitCatchUpClip()
    }
}
