/*
 * Resolves a redirecting link to its destination by sending a GET through Retrofit. It returns the
 * URL of the request behind the raw response, which is the last request in any redirect chain the
 * HTTP client followed.
 */
package com.privoza.delta.utilities.deeplink

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url

@StabilityInferred(parameters = 0)
class DeepLinkRedirectRetrofitImpl @Inject constructor(retrofit: Retrofit) : DeepLinkRedirectHandler {

    private val redirectApi: RedirectApi = retrofit.create(RedirectApi::class.java)

    interface RedirectApi {
        // @Url supplies the full address at call time in place of the base URL. Because the type
        // is Response<Void>, the body is discarded.
        @GET
        fun getRedirectUri(@Url url: Uri): Single<Response<Void>>
    }

    override fun getDeepLinkFromRedirect(uri: Uri): Single<String> {
        // Follows the redirect and returns the final request URL
        return redirectApi.getRedirectUri(uri)
            .map { response ->
                if (response.code() != 200) {
                    throw HttpException(response)
                }
                response.raw().request.url.toString()
            }
    }
}
