/*
 * Wraps one Gson-mapped clip id, and is empty only while that id is null.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class CatchUpClip(
    @SerializedName("id")
    val id: String? = null
): EmptyStateInfo {
    companion object {
        val EMPTY = CatchUpClip()
    }

    /**
     * Any non-null id, even a blank one, makes this false.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
