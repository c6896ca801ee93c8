package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * Data class representing a consolidated favorite item.
 *
 * @property favoriteOrder: the order of the consolidated favorite item
 * @property favoriteId: the id of the consolidated favorite item
 */
data class ConsolidatedFavoritesDto(
    @SerializedName("order")
    val favoriteOrder: Int? = null,
    @SerializedName("id")
    val favoriteId: String? = null
)
