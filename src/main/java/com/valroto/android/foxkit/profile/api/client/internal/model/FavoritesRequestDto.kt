package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * One favorite in a create or delete body, under the keys the favorites list answers with.
 */
internal data class FavoritesRequestDto(
    @SerializedName("favoriteType") val favoriteType: String?,
    @SerializedName("favoriteID") val favoriteId: String?
)
