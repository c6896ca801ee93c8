/*
 * Models one obligation parsed by Gson, with namespace, action and arguments all null by default.
 */
package com.valroto.android.foxkit.auth.api.responses.models

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Obligation (
    @SerializedName("namespace") val namespace: String? = null,
    @SerializedName("action") val action: String? = null,
    @SerializedName("arguments") val arguments: List<String>? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = Obligation()
    }

    /**
     * True only when all three fields are null; an empty arguments list still counts as set.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }
}
