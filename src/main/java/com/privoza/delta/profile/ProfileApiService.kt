/*
 * Declares Retrofit calls for profile status and favorites, each taking a full URL through @Url
 * and headers supplied by the caller. Every request sends Connection: close, and results come back
 * as RxJava Single or Completable.
 */
package com.privoza.delta.profile

import com.privoza.delta.profile.favorite.DeleteFavoritePayload
import com.privoza.delta.profile.favorite.GetFavoriteResponse
import com.privoza.delta.profile.favorite.SaveFavoritePayload
import com.privoza.delta.profile.login.ProfileStatus

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ProfileApiService {

    /**
     * Retrofit leaves out the email query parameter when email is null.
     */
    @Headers("Connection: close")
    @GET
    fun checkProfileStatus(
        @Url baseUrl: String,
        @HeaderMap headers: Map<String, String>,
        @Query("email") email: String?
    ): Single<ProfileStatus>

    @Headers("Connection: close")
    @GET
    fun getFavorites(
        @Url baseUrl: String,
        @HeaderMap headers: Map<String, String>
    ): Single<List<GetFavoriteResponse>>
    
    @Headers("Connection: close")
    @HTTP(method = "DELETE", hasBody = true)
    fun removeFavorite(
        @Url baseUrl: String,
        @HeaderMap headers: Map<String, String>,
        @Body payload: List<DeleteFavoritePayload>?
    ): Completable

    @Headers("Connection: close")
    @POST
    fun saveFavorite(
        @Url baseUrl: String,
        @HeaderMap headers: Map<String, String>,
        @Body favorites: List<SaveFavoritePayload>?
    ): Completable
}
