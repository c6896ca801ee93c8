/*
 * Retrofit endpoints for fetching config and debug location data. Every method takes the whole
 * relative path as a parameter. Because encoded = true, slashes in that path are sent as-is
 * instead of being escaped. The first two methods return RxJava Singles, and the last two are
 * coroutine suspend variants.
 */
package com.privoza.delta.configuration

import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.LocationDebugData
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface ConfigService {

    @GET("{PATH}")
    fun getConfigSingle(
        @Path("PATH", encoded = true) path: String,
        @HeaderMap headers: Map<String, String>
    ): Single<ResponseBody>

    @GET("{PATH}")
    fun getDebugLocationData(@Path("PATH", encoded = true) path: String): Single<List<LocationDebugData>>

    /**
     * Returns the unparsed body, leaving parsing to the caller.
     */
    @GET("{PATH}")
    suspend fun getRawConfig(
        @Path("PATH", encoded = true) path: String,
        @HeaderMap headers: Map<String, String>,
    ): ResponseBody?

    @GET("{PATH}")
    suspend fun getConfig(
        @Path("PATH", encoded = true) path: String,
        @HeaderMap headers: Map<String, String>
    ): DcgConfig?
}
