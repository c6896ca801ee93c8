/*
 * Retrofit service that fetches asset information from a full URL given on each call, sending an
 * API key header and an authorization header.
 */
package com.valroto.android.video.player.api.interfaces;

import com.valroto.android.video.player.api.models.AssetInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface AssetInfo {
    /**
     * Returns an RxJava Observable, and the request runs when that Observable is subscribed.
     */
    @GET
    Observable<AssetInfoResponse> getAssetInfo(@Header("x-api-key") String key,
                                               @Header("Authorization") String Auth,
                                               @Url String url);
}
