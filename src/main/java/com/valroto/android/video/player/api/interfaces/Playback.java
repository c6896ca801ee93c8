package com.valroto.android.video.player.api.interfaces;

import com.valroto.android.video.player.api.models.PlayerScreenResponse;
import com.valroto.android.video.player.api.models.PrePlayResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface Playback {
    /**
     * Resolves a player screen URL into the media item and the URL of its PrePlay request. A null
     * latitude or longitude is left out of the query.
     */
    @GET
    Observable<PlayerScreenResponse> resolvePlayerScreenUrl(@Header("x-api-key") String key,
                                                            @Header("Authorization") String auth,
                                                            @Url String url,
                                                            @Query("geoLatitude") String latitude,
                                                            @Query("geoLongitude") String longitude);

    /**
     * The PrePlay request: the stream's play URL, its session, DRM and ads.
     */
    @GET
    Observable<PrePlayResponse> getPrePlay(@Url String url);
}
