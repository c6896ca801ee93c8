/*
 * Holds an optional destination panel id and filter name, read by Gson from same-named JSON keys.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Link (@SerializedName("destinationPanelId") val destinationPanelId: String? = null,
                      @SerializedName("destinationFilterName") val destinationFilterName: String? = null)
    : EmptyStateInfo
    {
    // True only when both fields are null, via data-class equality.
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = Link()
    }
}
