package com.privoza.delta.profile.inject

import com.google.gson.annotations.SerializedName

/**
 * A favorite as the profile stores it: the id of the favorited content and its type ("series",
 * "team", ...). Either may be missing from what is read.
 */
data class FavoriteItemDto(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?
)
