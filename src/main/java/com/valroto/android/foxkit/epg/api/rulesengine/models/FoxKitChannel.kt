/*
 * Models a channel with a nullable numeric type and description.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.models

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class FoxKitChannel(
    @SerializedName("type") val type: Int? = null,
    @SerializedName("description") val description: String? = null
) : EmptyStateInfo {

    /**
     * A type of 0 still differs from null, so only both fields being null counts as empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = FoxKitChannel()
    }
}
