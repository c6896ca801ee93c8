/*
 * Models a channel's numeric type and description from JSON, and treats a channel with neither
 * field set as empty.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Channel(
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("description")
    val description: String? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = Channel()
    }

    /**
     * A type of 0 is non-null, so it counts as set and makes this false.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
