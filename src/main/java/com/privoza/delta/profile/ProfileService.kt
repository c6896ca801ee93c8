package com.privoza.delta.profile

import com.privoza.delta.profile.favorite.DeleteFavoritePayload
import com.privoza.delta.profile.favorite.GetFavoriteResponse
import com.privoza.delta.profile.favorite.SaveFavoritePayload
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.privoza.delta.profile.login.ProfileStatus
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The profile API's own endpoints, as the config document names them: the email status check and
 * the plain favourites list.
 */
interface ProfileService {

    fun checkProfileStatus(email: String?): Single<ProfileStatus>

    fun getFavorites(): Single<List<GetFavoriteResponse>>

    fun saveFavoritesByPayload(payload: List<SaveFavoritePayload>): Completable

    fun saveFavoritesByDto(favorites: List<FavoriteItemDto>): Completable

    fun removeFavoritesByPayload(payload: List<DeleteFavoritePayload>): Completable

    fun removeFavoritesByDto(favorites: List<FavoriteItemDto>): Completable
}
