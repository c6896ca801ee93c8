/*
 * Holds a Gson-parsed list of detail-screen panels, with its "@id" and "@type" references and an
 * item count.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

import com.google.gson.annotations.SerializedName

data class DetailsPanels(
    @SerializedName("@id") val refId: String? = null,
    @SerializedName("@type") val refType: String? = null,
    @SerializedName("totalItems") val totalItems: Int?,
    @SerializedName("member") val members: List<DetailsScreenPanel>? = null) {

    companion object {
        const val INDEX_CONTENT_PANEL_BEGIN = 1
    }
}
