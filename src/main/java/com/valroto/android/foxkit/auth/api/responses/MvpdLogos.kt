/*
 * Holds one logo entry of a provider, read by Gson from three JSON keys; every field is optional.
 */
package com.valroto.android.foxkit.auth.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class MvpdLogos(

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("logoType")
    val logoType: String? = null,

    @SerializedName("url")
    val url: String? = null

) : EmptyStateInfo {
    /**
     * True only when type, logoType and url are all null.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }
    companion object {
        val EMPTY = MvpdLogos()
    }
}
