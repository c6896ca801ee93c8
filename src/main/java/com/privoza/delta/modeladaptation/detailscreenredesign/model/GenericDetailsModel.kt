/*
 * Holds a details screen read by Gson from the JSON keys panels, brandingItem and id, and passes
 * its panels up to DetailScreenModel.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

import com.privoza.delta.network.model.shared.item.ShowItem
import com.google.gson.annotations.SerializedName

data class GenericDetailsModel(
    @SerializedName("panels") override val panels: DetailsPanels? = null,
    @SerializedName("brandingItem") val brandingItem: ShowItem? = null,
    @SerializedName("id") val id: String? = null
) : DetailScreenModel(panels)
