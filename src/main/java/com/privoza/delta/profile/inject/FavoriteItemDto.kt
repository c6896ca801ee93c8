package com.privoza.delta.profile.inject

import com.google.gson.annotations.SerializedName

/**
 * A favourite of the profile: the favourited item's id and type. Two are the same favourite when
 * both match.
 */
data class FavoriteItemDto(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?
)
