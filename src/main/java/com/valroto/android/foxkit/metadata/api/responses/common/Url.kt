/*
 * Carries the optional value Gson reads from the "url" key; isEmpty is true only when it equals
 * EMPTY, that is, when url is null.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Url(@SerializedName("url") val url: String? = null) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = Url()
    }
}
