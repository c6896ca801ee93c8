/*
 * Retrofit endpoint that GETs the session ping JSON for id, adds each map entry as a query
 * parameter and emits the parsed response once as a Single.
 */
package com.privoza.delta.videoplayer.live.ping;

import com.privoza.delta.videoplayer.live.ping.model.UplynkPingResponse;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface LiveApiService {

    @GET("/session/ping/{ID}.json")
    Single<UplynkPingResponse> getPingApi(@Path("ID") String id, @QueryMap Map<String, String> pingQueryMap);
}
