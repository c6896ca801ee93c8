/*
 * Retrofit fetches the error-code list from a full URL supplied per call, as a single-emission Rx
 * result.
 */
package com.privoza.delta.network.onscreenerror.network

import com.privoza.delta.network.onscreenerror.ErrorCode
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface ErrorCodeApiService {

    @GET
    fun getRemoteErrorCodes(@Url url: String): Single<List<ErrorCode>>
}
