/*
 * Holds an optional destination panel id and filter name, with Gson key names pinned by
 * SerializedName.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.models

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class FoxKitLink(
    @SerializedName("destinationPanelId")
    val destinationPanelId: String? = null,
    @SerializedName("destinationFilterName")
    val destinationFilterName: String? = null
    ) : EmptyStateInfo {

    /**
     * True only when both fields are null.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY: FoxKitLink = FoxKitLink()
    }
}
