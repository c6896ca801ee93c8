/*
 * Wraps the single optional "@id" JSON reference; it is empty exactly when that id is null.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class IsPartOf(
    @SerializedName("@id") val id: String? = null,
) : EmptyStateInfo {
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = IsPartOf()
    }
}
