package com.valroto.android.video.player.api.interfaces;

import com.valroto.android.video.player.epg.delta.Media;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MediaInfo {
    /**
     * Fetches a media item from its full URL. The two headers carry the API key and the
     * authorization value; a null latitude or longitude is left out of the query.
     */
    @GET
    Observable<Media> getMediaInfo(@Header("x-api-key") String key,
                                   @Header("Authorization") String auth,
                                   @Url String url,
                                   @Query("geoLatitude") String latitude,
                                   @Query("geoLongitude") String longitude);
}
