/*
 * Carries the optional value Gson reads from the "cms" key; isEmpty is true only when it equals
 * EMPTY, that is, when cms is null.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Versions(@SerializedName("cms") val cms: String? = null) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = Versions()
    }
}
