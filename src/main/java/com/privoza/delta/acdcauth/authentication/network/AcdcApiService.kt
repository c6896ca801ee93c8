package com.privoza.delta.acdcauth.authentication.network

import com.privoza.delta.acdcauth.data.subscription.AddSubData
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The auth API's own endpoints, called at the full URLs the config names. Answers come back whole,
 * so callers read the status code and body themselves.
 */
interface AcdcApiService {

    /** A new access token for the signed-in user; 204 when the current one stands. */
    @POST
    fun upgradeJWT(@Url endpoint: String): Single<Response<ResponseBody>>

    @GET
    fun getUserSubscriptions(@Url endpoint: String): Single<Response<ResponseBody>>

    /** 204 when the subscription was added. */
    @POST
    fun addSubscription(@Url endpoint: String, @Body subscriptionData: AddSubData): Single<Response<ResponseBody>>
}
