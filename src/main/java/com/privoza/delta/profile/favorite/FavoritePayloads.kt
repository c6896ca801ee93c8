package com.privoza.delta.profile.favorite

import com.google.gson.annotations.SerializedName

/** A favourite as the profile API's favourites endpoint lists it. */
data class GetFavoriteResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?
)

/** A favourite to save: its id and type. */
data class SaveFavoritePayload(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?
)

/** A favourite to remove, by id. */
data class DeleteFavoritePayload(
    @SerializedName("id") val id: String?
)
