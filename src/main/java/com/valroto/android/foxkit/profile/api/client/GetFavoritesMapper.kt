/*
 * Function object that copies a list of Favorite into a new mutable list inside a
 * GetFavoritesResponse; favoritesGson's GetFavoritesResponse deserializer is built with it.
 */
package com.valroto.android.foxkit.profile.api.client

import com.valroto.android.foxkit.profile.api.responses.Favorite
import com.valroto.android.foxkit.profile.api.responses.GetFavoritesResponse

internal object GetFavoritesMapper : (List<Favorite>) -> GetFavoritesResponse {
    override fun invoke(it: List<Favorite>) = GetFavoritesResponse(it.toMutableList())
}
