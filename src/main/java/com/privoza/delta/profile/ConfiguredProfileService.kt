/*
 * Sends profile status and favorites requests to the profile API described in the remote
 * configuration. Every public call first builds a ProfileApi from the config. It holds the API key
 * header and the full favorites and status URLs. The call then either forwards to
 * ProfileApiService with them or, when the needed URL is empty, returns a neutral result without
 * making a request. The Dto methods only convert items into payloads and reuse the payload
 * methods.
 */
package com.privoza.delta.profile

import android.content.res.Resources
import com.privoza.delta.configuration.ApiKeyProvider
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.profile.favorite.DeleteFavoritePayload
import com.privoza.delta.profile.favorite.GetFavoriteResponse
import com.privoza.delta.profile.favorite.SaveFavoritePayload
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.privoza.delta.profile.login.ProfileStatus
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

internal class ConfiguredProfileService @Inject constructor(
    private val resources: Resources,
    private val profileApiService: ProfileApiService,
    private val dcgConfigRepository: DcgConfigRepository
) : ProfileService {
    /**
     * Built anew by getProfileApi for each request and not kept in a field between calls.
     */
    private data class ProfileApi(val headers: Map<String, String>, val favoritesEndpoint: String, val statusEndpoint: String)

    override fun checkProfileStatus(email: String?): Single<ProfileStatus> {
        return getProfileApi()
            .flatMap { profileApi ->
                if (profileApi.statusEndpoint.isEmpty()) {
                    // An empty status URL yields a status constructed with false instead of a
                    // network request.
                    Single.just(ProfileStatus(false))
                } else {
                    profileApiService.checkProfileStatus(profileApi.statusEndpoint, profileApi.headers, email)
                }
            }
    }

    override fun getFavorites(): Single<List<GetFavoriteResponse>> {
        return getProfileApi()
            .flatMap { profileApi ->
                if (profileApi.favoritesEndpoint.isEmpty()) {
                    // An empty favorites URL reads as having no favorites.
                    Single.just(emptyList())
                } else {
                    profileApiService.getFavorites(profileApi.favoritesEndpoint, profileApi.headers)
                }
            }
    }

    override fun saveFavoritesByPayload(payload: List<SaveFavoritePayload>): Completable {
        return getProfileApi()
            .flatMapCompletable { profileApi ->
                if (profileApi.favoritesEndpoint.isEmpty()) {
                    // An empty favorites URL completes without saving; removal below does the
                    // same.
                    Completable.complete()
                } else {
                    profileApiService.saveFavorite(profileApi.favoritesEndpoint, profileApi.headers, payload)
                }
            }
    }

    override fun saveFavoritesByDto(favorites: List<FavoriteItemDto>): Completable {
        // An empty list is not filtered out; it is sent as an empty payload whenever the favorites
        // URL is set.
        return saveFavoritesByPayload(toSavePayload(favorites))
    }

    override fun removeFavoritesByPayload(payload: List<DeleteFavoritePayload>): Completable {
        return getProfileApi()
            .flatMapCompletable { profileApi ->
                if (profileApi.favoritesEndpoint.isEmpty()) {
                    Completable.complete()
                } else {
                    profileApiService.removeFavorite(profileApi.favoritesEndpoint, profileApi.headers, payload)
                }
            }
    }

    override fun removeFavoritesByDto(favorites: List<FavoriteItemDto>): Completable {
        return removeFavoritesByPayload(toDeletePayload(favorites))
    }

    private fun toSavePayload(favorites: List<FavoriteItemDto>): List<SaveFavoritePayload> {
        // Save payloads carry both id and type, while delete payloads below carry only id.
        return favorites.map { SaveFavoritePayload(it.id, it.type) }
    }

    private fun toDeletePayload(favorites: List<FavoriteItemDto>): List<DeleteFavoritePayload> {
        return favorites.map { DeleteFavoritePayload(it.id) }
    }

    private fun getProfileApi(): Single<ProfileApi> {
        // Because createProfileApi runs inside map, an exception it throws becomes an error of the
        // returned Single instead of being thrown to the caller.
        return dcgConfigRepository.getConfig().map { createProfileApi(it) }
    }

    private fun createProfileApi(config: DcgConfig): ProfileApi {
        // The config must contain an API under the profile key, or !! throws a
        // NullPointerException here.
        val api = config.getApi(PROFILE_API_KEY)!!
        val baseUrl = api.baseUrl
        val favoritesEndpoint = api.getEndpoint(FAVORITES_ENDPOINT_KEY).getFullUrl(baseUrl)
        val statusEndpoint = api.getEndpoint(STATUS_ENDPOINT_KEY).getFullUrl(baseUrl)
        // The key is resolved from the config and resources on each call. It is the only header
        // sent with every request.
        val apiKey = ApiKeyProvider(config, resources).getApiKey(api)

        val headers = mutableMapOf<String, String>()
        headers[X_API_KEY] = apiKey
        return ProfileApi(headers, favoritesEndpoint, statusEndpoint)
    }

    private companion object {
        private const val X_API_KEY = "x-api-key"
        private const val PROFILE_API_KEY = "profile"
        private const val FAVORITES_ENDPOINT_KEY = "favorites"
        private const val STATUS_ENDPOINT_KEY = "status"
    }
}
