/*
 * Retrofit calls that take a full URL per request through @Url and return RxJava Singles, which
 * emit the parsed body once or fail.
 */
package com.privoza.delta.network.blackoutdma.network

import com.privoza.delta.configuration.models.dma.BlackoutDefinition
import com.privoza.delta.dcgdelta.blackoutdma.model.DmaModel
import io.reactivex.Single
import java.util.HashMap
import retrofit2.http.GET
import retrofit2.http.Url

interface DmaApiService {
    @GET
    fun getDmaService(@Url url : String): Single<DmaModel>

    /**
     * The body is decoded as a map from string keys to blackout definitions.
     */
    @GET
    fun getBlackoutDefinition(@Url url : String): Single<HashMap<String, BlackoutDefinition>>
}
