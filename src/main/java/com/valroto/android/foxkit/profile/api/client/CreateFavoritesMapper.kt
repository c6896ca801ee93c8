/*
 * Function object that wraps a list of FavoriteDetails in a CreateFavoritesResponse, usable
 * wherever a (List<FavoriteDetails>) -> CreateFavoritesResponse is expected.
 */
package com.valroto.android.foxkit.profile.api.client

import com.valroto.android.foxkit.profile.api.responses.CreateFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.FavoriteDetails

internal object CreateFavoritesMapper : (List<FavoriteDetails>) -> CreateFavoritesResponse {
    override fun invoke(details: List<FavoriteDetails>) = CreateFavoritesResponse(details)
}
